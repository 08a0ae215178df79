/*
 * Wraps an MposCartImpl as a bound one-argument function: invoking it with a number string returns
 * that cart's getCustomerDetail result, and it reports that method's name, owner class and JVM
 * signature.
 */
package com.telnoria.mpos.view.activity

import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.misc.MposCartImpl
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class CustomerDetailReference(mposCartImpl : MposCartImpl) : Function1<String, Any?>, FunctionReference(1,mposCartImpl)
{
    override fun invoke( number: String): MutableList<Customer>? {
        // The receiver is the cart given to the constructor, bound with arity 1.
        return (this.receiver as MposCartImpl).getCustomerDetail(number)
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MposCartImpl::class.java)

    override val name: String get()= "getCustomerDetail"

    /**
     * The signature matches name and the List return.
     */
    override fun getSignature()= "getCustomerDetail(Ljava/lang/String;)Ljava/util/List;"

}
