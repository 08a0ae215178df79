/*
 * Shows a read-only preview of one cart's contents, with item count, total quantity, total price
 * and an optional order remark. setArguments stores the remark and cart id in fields. If the cart
 * id is not blank, onViewCreated starts previewOrderDetail. That method reads the cart from the
 * injected MposCartImpl on an io thread, adds up the totals, and fills the RecyclerView and
 * summary views on the main thread. onCreate must inject mposCart before that load can run. The
 * subscription is kept in onSubscribe and disposed in onDestroyView, so a late result does not
 * touch a destroyed view.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.CartItemAdapter
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class OrderItemPreviewDialog  : DialogFragment() {

    /**
     * Filled by the app component in onCreate; previewOrderDetail reads the cart through it.
     */
    @Inject
    lateinit  var mposCart:MposCartImpl
    private val TAG = "CashDetailDialog";
    lateinit var rootView: View
    /**
     * Filled from the "order_remark" argument; if it stays blank, the remark panel is not made
     * visible.
     */
    private  var  orderRemark:String = "";
    /**
     * The cart identifier taken from the "cartId" argument; if it is blank, no cart load is
     * started.
     */
    private   var  cardId:String = "";

    private  var items:List<CartItem>? = null;
    /**
     * Set in onSubscribe and released in onDestroyView.
     */
    private var orderDetailDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       Log.d(TAG,"onCreate");
        // The style is set here in onCreate, before the dialog is built, so it takes effect
        // without a title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog)
        (requireActivity().application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        Log.d(TAG,"onCreateView");
        rootView = inflater.inflate(R.layout.orderitem_preview, container, false)
        rootView.systemUiVisibility=View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        return rootView;
    }

    override fun onStart() {
        Log.d(TAG,"onStart");
        super.onStart()

        val dialog = getDialog()!!
        val display = dialog.window!!.windowManager.defaultDisplay
        val size = Point();
        display.getSize(size);

        val width = size.x
        val height = size.y
        val typedValue: TypedValue = TypedValue()
        // The dimen resources hold float ratios of the screen, read through TypedValue. For
        // example, a width ratio of 0.6 on a 1280-pixel-wide display gives a 768-pixel-wide
        // dialog.
        resources.getValue(R.dimen.item_preview_dialog_width, typedValue,true);
        val dialogWidthRatio:Float = typedValue.float
        resources.getValue(R.dimen.item_preview_dialog_height, typedValue,true);
        val dialogHeightRatio:Float = typedValue.float
        dialog.window!!.setLayout((width*dialogWidthRatio).toInt(), (height*dialogHeightRatio).toInt())
        dialog.window!!.setGravity(Gravity.CENTER)
    }

    /**
     * Overriding setArguments fills the fields as soon as arguments are attached; keys that are
     * absent leave the empty defaults.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        Log.d(TAG,"setArguments");
        args?.let {
            if (it.containsKey("order_remark")) {
                orderRemark = it.getString("order_remark")!!
            }
            if (it.containsKey("cartId")) {
                cardId = it!!.getString("cartId")!!
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the dialog do not close it, so the close button is the on-screen way
        // out.
        getDialog()!!.setCanceledOnTouchOutside(false);

        Log.d(TAG,"onViewCreated");
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener {

            dismiss()

        }
        if(cardId.trim().isNotEmpty())
        {
            previewOrderDetail(cardId)
        }




    }


    /**
     * The subscription is disposed before super tears down the view, so a pending onSuccess cannot
     * call requireView on a destroyed view.
     */
    override fun onDestroyView() {
        orderDetailDisposable?.dispose()
        orderDetailDisposable = null
        super.onDestroyView()
    }

    /**
     * The totals are local variables captured by the Single's lambda. They are fully summed on the
     * io thread before onSuccess is emitted, so the observer reads final values on the main
     * thread.
     */
    private fun previewOrderDetail(cardId: String){

        // Worked example: one CartItem priced 5.0 with qty 2, plus one modifier priced 0.5 with
        // qty 2, gives totalOrderPrice 11.0, totalOrderQty 2.0 and qty 1.
        var totalOrderPrice = 0.00
        // qty counts CartItem entries (lines), while totalOrderQty adds up their itemQty values.
        var qty = 0;
        var totalOrderQty = 0.00

        val orderDetailSingle = Single.create<List<CartType> >{emitter->

            var cardDetails = mposCart.getCartDetail(cardId)
            // A null or empty cart emits an error, which onError only logs, so the list and
            // summary views are left unfilled.
            if(cardDetails !=null && cardDetails.size > 0)
            {
                for(type in cardDetails)
                {
                    // Any entry that is not a CartItem is cast to CartItemModifier; modifiers add
                    // to the price but not to the line count or the quantity.
                    if(type is CartItem)
                    {
                        val cartItem:CartItem = type as CartItem;
                        totalOrderQty += cartItem.itemQty!!
                        totalOrderPrice += cartItem!!.itemPrice!! * cartItem.itemQty!!

                        qty++
                    }
                    else
                    {
                        val cartModifier:CartItemModifier = type as CartItemModifier
                        totalOrderPrice += cartModifier.subItemSalesPrice!!* cartModifier.modifierQty!!
                    }
                }

                // toMutableList copies the entries into a new list before handing them to the
                // observer.
                emitter.onSuccess(cardDetails.toMutableList())

            }else{

                emitter.onError(NullPointerException())
            }

        }
        // The cart read runs on an io thread; the results are observed on the main thread because
        // they update views.
        orderDetailSingle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :SingleObserver<List<CartType>>
            {
                override fun onSuccess(cartTypeList: List<CartType>) {

                    Log.d(TAG,"items count  = ${cartTypeList.size}")

                    // The list and summary views are only filled when the list has entries.
                    if( cartTypeList.size > 0)
                    {
                        var layoutManager: LinearLayoutManager = LinearLayoutManager(requireActivity())
                        requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).layoutManager = layoutManager
                        var cartItemAdapter:CartItemAdapter = CartItemAdapter(requireActivity(), cartTypeList)
                        cartItemAdapter.isClickable(false);
                        requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).adapter = cartItemAdapter
                        requireView().findViewById<RecyclerView>(R.id.recycleview_cartitems).setHasFixedSize(true)

                        // The remark panel is made visible only for a non-blank remark; otherwise
                        // it keeps its layout visibility.
                        if(orderRemark.trim().isNotEmpty())
                        {
                            requireView().findViewById<ConstraintLayout>(R.id.remark_holder).visibility =View.VISIBLE;
                            requireView().findViewById<TextView>(R.id.txt_remark).text=orderRemark;
                        }

                        // The item count shows the number of lines, while the quantity and price
                        // are formatted by AppDataFormatter.
                        requireView().findViewById<TextView>(R.id.txt_itemcount).text = qty.toString()
                        requireView().findViewById<TextView>(R.id.txt_qty).text = AppDataFormatter.getQty(totalOrderQty)
                        requireView().findViewById<TextView>(R.id.txt_total).text = AppDataFormatter.getPrice(totalOrderPrice)
                    }
                }

                // Keeping the disposable lets onDestroyView cancel the load if the view goes away
                // first.
                override fun onSubscribe(d: Disposable) {
                    orderDetailDisposable = d

                }
                override fun onError(e: Throwable) {

                    Log.d(TAG,"onError()")
                }

            })


    }

}
