/*
 * Wraps a MposCartImpl as a one-argument function: invoke passes its Int to the receiver's
 * getOrderSource and returns the resulting OrderSourceMaster. The name, owner and signature
 * overrides describe that target method to Kotlin reflection.
 */
package com.telnoria.mpos.view.fragment

internal class GetOrderSourceReference(impl : com.telnoria.mpos.misc.MposCartImpl) : kotlin.jvm.internal.FunctionReference(1, impl), kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Any?> {
    public override final fun invoke(p1 : kotlin.Int): com.telnoria.mpos.dao.OrderSourceMaster { return (this.receiver as com.telnoria.mpos.misc.MposCartImpl).getOrderSource(p1) }
    public override final val name: kotlin.String get() { return "getOrderSource" }
    public override final fun getOwner(): kotlin.reflect.KDeclarationContainer { return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.telnoria.mpos.misc.MposCartImpl::class.java) }
    public override final fun getSignature(): kotlin.String { return "getOrderSource(I)Lcom/telnoria/mpos/dao/OrderSourceMaster;" }
}
