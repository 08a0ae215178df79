/*
 * Shows the sub-carts of a split bill as cards in a two-column GridLayout, with one trailing "add"
 * card that creates a new sub-cart when tapped. Card sizes come from the parent's measured size,
 * so the grid is built only after the first global layout, either fresh or from saved sub-carts.
 * Each card's toggle button carries a SplitViewType tag holding its grid index, cell and cart id,
 * and that index must equal the card's child position in the grid. Items come in from the main
 * cart through onCartItemSelect and go back through
 * HomeScreenActivity.itemRemoveFromSplitViewListener. Most handlers read selectSplitView and
 * selectedSplitViewCart, the active card and its cart, and keyboard buttons store or check-print
 * the whole group.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.SplitViewCartTypeAdapter
import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.CartItem
import com.telnoria.mpos.dao.CartItemModifier
import com.telnoria.mpos.interfaces.CartItemDetailSelectionListener
import com.telnoria.mpos.interfaces.CartType
import com.telnoria.mpos.interfaces.ItemAddToSplitViewListener
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.StoreOrderDetail
import com.telnoria.mpos.misc.TabOrderDetail
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.view.activity.HomeScreenActivity

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

import javax.inject.Inject

/**
 * Acts as the click listener for every card button, receives items picked in the main cart,
 * receives taps on rows inside a card's list, and receives the result of the user authentication
 * dialog.
 */
class TableSplitFragment : Fragment(), View.OnClickListener, ItemAddToSplitViewListener,CartItemDetailSelectionListener ,UserAuthenticationIdListener {

    private val TAG = "TableSplitFragment"
    /**
     * Measured size of the parent view in pixels; both stay 0 until the first global layout, and
     * card sizes are derived from them.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0
    /**
     * Root view of the card that is currently active, or null when none is; set by selection,
     * addition and restore, cleared by clearSplitView.
     */
    private var selectSplitView : View?= null
    /**
     * Cart of the active card, looked up in MposCartImpl by the cart id on the card's tag; kept in
     * step with selectSplitView.
     */
    private var selectedSplitViewCart : Cart? = null
    private var isRestoreSplit = false
    /**
     * Carts passed in for a restore: element 0 becomes the main cart, and each later element
     * becomes one card in order.
     */
    private var restoreSplitCart = ArrayList<Cart>()
    /**
     * Supplied by the app component in onCreate, so it must not be read before onCreate has run.
     */
    @Inject lateinit var mposCart: MposCartImpl
    @Inject lateinit var user: User


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection depends on the hosting application being MposApp.
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.table_split_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG,"onViewCreated()")
        // Arguments are required; a missing bundle throws here. Whether the grid is restored is
        // decided later by the size of restoreSplitCart, not by this flag.
        isRestoreSplit = arguments!!.getBoolean("isRestoreSplit",false)
        if (isRestoreSplit){
            restoreSplitCart = arguments?.getParcelableArrayList("RestoreSplitCart")!!
        }
        // Building the grid is deferred to the layout pass because card sizes need the parent's
        // real width and height.
        calcLayoutMeasurement()
        requireView().findViewById<LinearLayout>(R.id.parentView).refreshDrawableState()
    }

    override fun onAttach(context: Context) {
        // Registers this fragment as the activity's split view; a host that is not
        // HomeScreenActivity fails the cast.
        super.onAttach(context)
        (context as HomeScreenActivity).splitView = this
    }

    /**
     * Calculate the View Measurement
     */
    private fun calcLayoutMeasurement(){
        // Builds the grid once, after the parent's first layout: before that pass width and height
        // read as 0, and every card would get a negative size (0/2 - 10).
        val gridLayoutParentView = requireView().findViewById<LinearLayout>(R.id.parentView)
        gridLayoutParentView.viewTreeObserver.addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val parentView = requireView().findViewById<LinearLayout>(R.id.parentView)
                // The listener removes itself first, so later layout passes do not add a second
                // set of cards.
                parentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutWidth = requireView().findViewById<LinearLayout>(R.id.parentView).width
                layoutHeight = requireView().findViewById<LinearLayout>(R.id.parentView).height
                Log.d(TAG,"width = $layoutWidth : height = $layoutHeight")
                // An empty list means a fresh split, which places one add card; otherwise the
                // saved sub-carts are rebuilt.
                if (restoreSplitCart.size == 0){
                    initializeSplitView()
                }
                else
                    restoreSplitView()
            }
        })
    }

    /**
     * Initialize table split View
     * Add add button in grid row 1, column 0
     */
    private fun initializeSplitView(){
        // The first add card takes index 0 at row 1, column 0. Row 0 is never given to a card by
        // any of the placement code.
        val view = getAddItemViewType()
        val splitViewType = SplitViewType(0,1,0,alertButtonType,"0")
        view.findViewById<ConstraintLayout>(R.id.parentLinearLayout).setTag(R.string.splitViewType,splitViewType)
        val layoutParam = getLayoutParam(splitViewType)
        requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(view,layoutParam)
    }

    /**
     * Restore Table Split with all the Item
     */
    private fun restoreSplitView(){
        // Replaces the main cart with the saved one and reattaches the parent's cart fragment
        // before cards are built, so the main cart's items appear beside the grid.
        mposCart!!.cart = restoreSplitCart[0]
        var row = 0
        var col = 0
        (parentFragment as MenuWithCartFragment).attachCartFragment(true)
        // Element i of restoreSplitCart (i ≥ 1) becomes grid child i-1. For three sub-carts the
        // cells are (1,0), (1,1) and (2,0).
        for (index in 1 until restoreSplitCart.size){
            Log.d(TAG,"SPLIT VIEW CART INDEX = $index")
            val splitViewCount = index -1

            val gridPos = getRowCol(row,col,index)
            row = gridPos.first
            col = gridPos.second
            Log.d(TAG,"col = $col : row = $row")


            // Only the card built last stays active, so each earlier one is deselected and its
            // list detached before the next is created.
            if (selectSplitView != null){
                val btnToggle = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
                btnToggle.isSelected = false
                disableSplitViewSelection(selectSplitView!!)
                val recycleView = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView)
            }

            // Each restored card is tagged with the stored cart id, unlike a newly added card,
            // which starts with "0" until initialize() creates its cart.
            selectSplitView = getItemViewType()
            selectedSplitViewCart = restoreSplitCart[index]
            val splitViewType = SplitViewType(splitViewCount,row,col,updateButtonType,selectedSplitViewCart!!.cartID)
            val splitViewButton = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
            splitViewButton.setTag(R.string.splitViewType,splitViewType)
            val layoutParam = getLayoutParam(splitViewType)
            requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(selectSplitView!!,layoutParam)
            splitViewButton.text = getString(R.string.split) +" "+ selectedSplitViewCart!!.splitName
            splitViewButton.isSelected = true

            // The card's RecyclerView has no adapter yet, so this creates one and wires the
            // preview and move-to-main buttons.
            setCartTypeAdapter()
            // Rows are loaded in the background and reach this card later through its index, so
            // the card has to be in the grid by this point.
            restoreSubCart(splitViewType)
        }

        // The add card follows the last sub-cart. With size 3 (main plus two), the loop ends at
        // row 1, column 1, and index 3 is odd, so the add card goes to row 2, column 0 with index
        // 2.
        val layoutPos = getRowCol(row,col,restoreSplitCart.size)
        row = layoutPos.first
        col = layoutPos.second
        val splitViewCount = restoreSplitCart.size - 1

        val restoreAddBtn = getAddItemViewType()
        val splitViewType = SplitViewType(splitViewCount,row,col,alertButtonType,"0")
        restoreAddBtn.findViewById<ConstraintLayout>(R.id.parentLinearLayout).setTag(R.string.splitViewType,splitViewType)
        // The tag is set on both the layout and the button, because clicks read it from the layout
        // and grid scans read it from the button.
        restoreAddBtn.findViewById<Button>(R.id.btnToggle).setTag(R.string.splitViewType,splitViewType)
        val layoutParam = getLayoutParam(splitViewType)
        requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(restoreAddBtn,layoutParam)
    }

    /**
     * Works out the cell for the index-th card from the previous cell. Starting from (0,0),
     * indexes 1, 2, 3 and 4 give (1,0), (1,1), (2,0) and (2,1).
     */
    private fun getRowCol(row : Int,col : Int,index :Int) : Pair<Int,Int>{
        var rowNo = row
        var colNo = col
        //An odd index starts a new row at column 0, an even index takes column 1
        when (index % 2){
            1 -> {
                rowNo += 1
                colNo = 0
            }
            0 ->{
                colNo = 1
            }
        }

        return Pair(rowNo,colNo)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btnPreview -> { //Show order item preview
                Log.d(TAG,"btnPreview")
                showOrderItemPreview()
            }
            R.id.btnMoveToMain -> { //Remove selected SubCart from GridView and move all its item to main cart
                Log.d(TAG,"btnMoveToMain")
                btnMoveToMainListener()
            }
            // A card's button and the add card's layout share one handler; the tag's type picks
            // between adding and selecting.
            R.id.parentLinearLayout,R.id.btnToggle -> { //Initialize or Show selected subCart view
                enableSplitView(v)
            }
        }
    }

    /**
     * Remove selected SubCart from GridView and move all its item to main cart
     */
    private fun btnMoveToMainListener(){
        // Moving a whole sub-card back needs an active card. A cart at stage 3 is refused, and a
        // cart whose NOS flag is false needs an authorized user first, whose approval ends in the
        // same clearSplitView call.
        if (selectSplitView == null || selectedSplitViewCart == null){
            alert("Failure")
            return
        }

        if (selectedSplitViewCart!!.stage != null && selectedSplitViewCart!!.stage == 3){
            alert("Failure")
            return
        }

        if (!selectedSplitViewCart!!.NOS){
            val privilegeCmd = getString(R.string.cmdSplitViewClear)
            openAuthenticationDialog(privilegeCmd)
            return
        }

        // The tag's index is the card's grid position, which clearSplitView removes.
        val selectedSplitViewType = selectSplitView!!.findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
        val cartItemCount = selectedSplitViewType.spiltViewIndex
        clearSplitView(cartItemCount,true)

    }

    /**
     * Enable Selected Subcart View
     */
    private fun enableSplitView(view : View){
        try{
            Log.d(TAG,"onClick()")
            // A view without a SplitViewType tag fails this cast, and the error is only printed.
            val splitViewType = view.getTag(R.string.splitViewType) as SplitViewType
            if (splitViewType.splitViewType == alertButtonType){
                addSpitView(splitViewType)
            }
            else if (splitViewType.splitViewType == updateButtonType){
                // Clears the listeners of the card that was active before another card is
                // selected.
                if (selectSplitView != null){
                    disableSplitViewSelection(selectSplitView!!)
                }
                // The card is looked up by its grid index, so this relies on the tag index
                // matching the child position.
                selectSplitItemView(splitViewType.spiltViewIndex)
            }
        }catch(exception : Exception){
            exception.printStackTrace()
        }

    }



    /**
     * Disable the recycle view selection if the split view is disabled
     */
    private fun disableSplitViewSelection(parentView : View){
        // Turns off row taps and the preview and move-to-main buttons on a card that is no longer
        // active, so that only the active card reacts.
        val splitRecycleView = parentView.findViewById<RecyclerView>(R.id.splitRecycleView)
        (splitRecycleView.adapter as? SplitViewCartTypeAdapter)?.apply {
            cartItemSelectionListener = null
            selectedSplitViewCart = null
        }
        val btnPreview = parentView.findViewById<Button>(R.id.btnPreview)
        val btnMoveToMain = parentView.findViewById<Button>(R.id.btnMoveToMain)
        btnPreview.setOnClickListener(null)
        btnMoveToMain.setOnClickListener(null)
    }

    /**
     * Enable the recycle view if the split view is Enabled
     *
     * @param parentView: The split view which is enabled by the user
     * @param cartID    : Cart id of the Enable split view cart
     */
    private fun enableSplitViewSelection(parentView : View,cartID :String){
        // Wires a card's list and buttons back to this fragment and gives the adapter the card's
        // stored cart, used when clearSplitView makes a card active.
        val splitRecycleView = parentView.findViewById<RecyclerView>(R.id.splitRecycleView)
        (splitRecycleView.adapter as? SplitViewCartTypeAdapter)?.apply {
            cartItemSelectionListener = this@TableSplitFragment
            selectedSplitViewCart = mposCart!!.getPosCart(cartID)
        }
        val btnPreview = parentView.findViewById<Button>(R.id.btnPreview)
        val btnMoveToMain = parentView.findViewById<Button>(R.id.btnMoveToMain)
        btnPreview.setOnClickListener(this)
        btnMoveToMain.setOnClickListener(this)
    }

    /**
     * An item picked in the main cart, with the quantity to move, goes into the active card.
     * selectSplitView must be set, and isSplitActive reports whether it is.
     */
    override fun onCartItemSelect(cartType: CartType, modifierList: List<CartItemModifier>, qty: Double) {
        Log.d(TAG,"onCartItemSelect()")
        val cartItem = cartType as CartItem
        cartItem.itemQty = qty
        val splitViewType = selectSplitView!!.findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
        addItem(cartItem,modifierList,splitViewType)
    }


    /**
     * Moves the selected quantity of the item back to the main cart and
     * deletes the item from the recycleView when no quantity is left
     *
     * @param selectedCartItemPosition : Selected item position
     */
    override fun onCartItemSelectionListener(selectedCartItemPosition: Int) {
        // The quantity typed in the activity picks how much goes back, and 0 means one unit. If
        // the typed amount is more than the row holds, one unit goes instead. Example: row qty 3
        // with nothing typed moves 1 and leaves 2; row qty 3 with 3 typed empties the row and
        // deletes it.
        Log.d(TAG,"onCartItemSelectionListener : $selectedCartItemPosition")
            val splitViewType = selectSplitView!!.findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
            val adapter = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView).adapter as SplitViewCartTypeAdapter
            val homeScreenActivity = requireActivity() as HomeScreenActivity
            val splitedItemQty = homeScreenActivity.itemRemoveFromSplitViewListener.itemQty
            val cartTypeList = adapter.cartTypeList
            val cartTypeItem = cartTypeList[selectedCartItemPosition] as CartItem
            val orgItemQty = cartTypeItem.itemQty!!
            var itemQty = if (splitedItemQty == 0.0){
                1.0
            }
            else
                splitedItemQty!!

            if (orgItemQty < itemQty)
                itemQty = 1.0

            val totalQty = orgItemQty - itemQty

            // A cart whose NOS flag is false may not be emptied by a row tap. When the amount
            // matches the cart's whole quantity, an authorized clear of the whole card is asked
            // for instead.
            if (selectedSplitViewCart!!.NOS || selectedSplitViewCart!!.totalQty != itemQty){

                // A single-unit row with nothing typed is removed entirely, and its modifiers go
                // back with it.
                if (splitedItemQty == 0.0 && orgItemQty <= 1){
                    val modifierlist = mposCart!!.getModifiers(cartTypeItem.itemGuid)
                    val cloneCartTypeItem = cartTypeItem.clone() as CartItem
                    homeScreenActivity.itemRemoveFromSplitViewListener.addSpiltedCartType(cloneCartTypeItem,modifierlist, itemQty)
                    handleDelete(selectedCartItemPosition,modifierlist,splitViewType.splitViewCardId)
                }
                else if (totalQty == 0.0){
                    // The row is removed once its remaining quantity reaches exactly 0; modifiers
                    // are read before the delete removes them from storage.
                    val modifierList = mposCart!!.getModifiers(cartTypeItem.itemGuid)
                    val cloneCartTypeItem = cartTypeItem.clone() as CartItem
                    homeScreenActivity.itemRemoveFromSplitViewListener.addSpiltedCartType(cloneCartTypeItem,modifierList, itemQty)
                    handleDelete(selectedCartItemPosition,modifierList,splitViewType.splitViewCardId)
                }
                else{
                    // A partial move sends a clone with no modifiers, so the modifiers stay on the
                    // row that remains in the card.
                    val cloneCartTypeItem = cartTypeItem.clone() as CartItem
                    homeScreenActivity.itemRemoveFromSplitViewListener.addSpiltedCartType(cloneCartTypeItem,ArrayList(), itemQty)
                    updateCartItem(selectedCartItemPosition,totalQty)
                }

                // Totals are recomputed from the adapter rows rather than adjusted, so every
                // branch above leaves the cart consistent with the list.
                updateSelectedCartAmount()
            }
            else{
                // Carts at stage 3 cannot be cleared even with authorization.
                if (selectedSplitViewCart!!.stage == null || selectedSplitViewCart!!.stage != 3){
                    val privilegeCmd = getString(R.string.cmdSplitViewClear)
                    openAuthenticationDialog(privilegeCmd)
                }
                else{
                    alert("NOT ALLOW")
                }
            }

        }


    override fun onModifierItemSelectionListener(selectedModifierPosition: Int) {
        Log.d(TAG,"onModifierItemSelectionListener : $selectedModifierPosition")
    }

    /**
     * A cart id of "0" marks a card whose cart has not been created yet, or whose cart
     * handleDelete removed.
     */
    private fun isInitialize(selectedSplitViewType: SplitViewType) : Boolean{
        return if (selectedSplitViewType.splitViewCardId != "0"){
            true
        } else
            false
    }

    /**
     * Before the first sub-cart, a main cart whose splitId is -1 and whose NOS flag is false takes
     * its own cart id as the group's splitId and splitName 1. A new cart with a random id is then
     * created in that group and its id is written onto the active card's tag.
     */
    private fun initialize(){
        if (mposCart!!.cart.splitId != null && mposCart!!.cart.splitId == -1L) {
            if (!mposCart!!.cart.NOS) {
                mposCart!!.cart.splitId = mposCart!!.cart.cartID.toLong()
                mposCart!!.cart.splitName = 1
                mposCart!!.updatCart(mposCart!!.cart)
            }
        }

        val splitId = mposCart!!.cart.splitId
        // The split name for the new cart comes from the group's existing carts and must be
        // non-null.
        val len = mposCart!!.getSplitSplitName(splitId)
        val cartId = AppDataFormatter.getRandomNo(user!!.userid.toString())

        selectedSplitViewCart = mposCart!!.initializeNewSplitCart(cartId,mposCart!!.cart.splitId,len!!)
        val splitViewBtn = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
        // SplitViewType's cart id is a var, so the tag object is changed in place; setting it
        // again below keeps the same object.
        val data = splitViewBtn.getTag(R.string.splitViewType) as SplitViewType
        data.splitViewCardId = selectedSplitViewCart!!.cartID
        splitViewBtn.text = getString(R.string.split) +" "+ selectedSplitViewCart!!.splitName
        splitViewBtn.setTag(R.string.splitViewType,data)
    }

    /**
     * Makes the active card's list usable. The first call builds its adapter; later calls reuse it
     * and reload selectedSplitViewCart from the tag's cart id. Any error is printed and ignored.
     */
    private fun setCartTypeAdapter(){
        try {
            if (selectSplitView == null){
                return
            }
            val button = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
            val recycleView = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView)
            val btnPreview = selectSplitView!!.findViewById<Button>(R.id.btnPreview)
            val btnMoveToMain = selectSplitView!!.findViewById<Button>(R.id.btnMoveToMain)
            if (recycleView.adapter == null) {
                Log.d(TAG, "SET NEW ADAPTER")
                val adapter = SplitViewCartTypeAdapter(requireActivity())
                adapter.cartItemSelectionListener = this
                recycleView.layoutManager = LinearLayoutManager(requireActivity())
                recycleView.setHasFixedSize(true)
                recycleView.adapter = adapter
                btnPreview.setOnClickListener(this)
                btnMoveToMain.setOnClickListener(this)
            } else {
                //If SubCartViewAdapter already exists then get its object not create a new one
                val adapter = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView).adapter as SplitViewCartTypeAdapter
                // A reused adapter may have had its listener cleared by disableSplitViewSelection,
                // so it is attached again.
                adapter.cartItemSelectionListener = this
                btnPreview.setOnClickListener(this)
                btnMoveToMain.setOnClickListener(this)
                val splitViewData = button.getTag(R.string.splitViewType) as SplitViewType
                selectedSplitViewCart = mposCart!!.getPosCart(splitViewData.splitViewCardId)
            }
        }catch (exception : Exception){
            exception.printStackTrace()
        }
    }

    /**
     * Appends one row to the end of the active card's list and notifies only that new position.
     */
    private fun updateCartTypeAdapter(cartType : CartType){
        try {
            if (selectSplitView == null){
                return
            }
            val recycleView = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView)
            val adapter = recycleView.adapter as SplitViewCartTypeAdapter
            adapter.addCartType(cartType)
            adapter.notifyItemInserted(adapter.cartTypeList.size-1)
        }catch (exception: Exception){
            exception.printStackTrace()
        }
    }

    /**
     * Modifier rows are appended after their item. The start position is taken before adding: with
     * 4 rows and 2 modifiers, positions 4 and 5 are announced.
     */
    private fun updateModifierAdapter(modifierList: List<CartItemModifier>){
        try {
            if (selectSplitView == null){
                return
            }
            val recycleView = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView)
            val adapter = recycleView.adapter as SplitViewCartTypeAdapter
            val modifierPos = adapter.cartTypeList.size
            adapter.addModifiers(modifierList)
            adapter.notifyItemRangeInserted(modifierPos,modifierList.size)
        }catch (exception: Exception){
            exception.printStackTrace()
        }
    }

    /**
     * Adds new split View
     *
     * @param selectedSplitViewType : Split view type of the selected add button
     */
    private fun addSpitView(selectedSplitViewType: SplitViewType){
        // The add card is always the last child, so removing it at its index and appending the new
        // card puts the new card in the same cell and position. A new add card then goes to the
        // next cell.
        val addSplitBtnPos = selectedSplitViewType.spiltViewIndex
        val splitViewPos = selectedSplitViewType.spiltViewIndex
        requireView().findViewById<GridLayout>(R.id.gridViewLayout).removeViewAt(addSplitBtnPos)
        val view = getItemViewType()
        // The new card starts with cart id "0"; initialize() below creates its cart and writes the
        // id into this tag.
        val splitViewType = SplitViewType(splitViewPos,selectedSplitViewType.gridRow,selectedSplitViewType.gridCol,updateButtonType,"0")
        view.findViewById<Button>(R.id.btnToggle).setTag(R.string.splitViewType,splitViewType)
        val layoutParam = getLayoutParam(splitViewType)
        requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(view,layoutParam)
        // initialize() and setCartTypeAdapter() both act on selectSplitView, so it must point at
        // the new card before they run.
        selectSplitView = view
        initialize()
        setCartTypeAdapter()

        //Add Split Button at last
        var row = selectedSplitViewType.gridRow
        // Same step as getRowCol: column 1 wraps to the next row at column 0, and column 0 moves
        // to column 1. The add card's index is one past the new card's index.
        var col = selectedSplitViewType.gridCol
        Log.d(TAG,"row = $row : col = $col")

        when (col){
            1->{
                row+=1
                col = 0
            }
            0 -> col = 1
        }

        val addSplitView = getAddItemViewType()
        val addSplitViewType = SplitViewType(splitViewPos+1,row,col,alertButtonType,"0")
        addSplitView.findViewById<ConstraintLayout>(R.id.parentLinearLayout).setTag(R.string.splitViewType,addSplitViewType)
        addSplitView.findViewById<Button>(R.id.btnToggle).setTag(R.string.splitViewType,addSplitViewType)
        val addSplitParam = getLayoutParam(addSplitViewType)
        requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(addSplitView,addSplitParam)
        Log.d(TAG,"GridView Child Count = ${requireView().findViewById<GridLayout>(R.id.gridViewLayout).childCount}")
        // Makes the new card the active one and freezes the lists of all other cards.
        selectSplitItemView(splitViewPos)
    }

    /**
     * Builds a sub-card sized to a quarter of the parent, half its width and half its height less
     * 10 px each: a 1000×800 parent gives 490×390.
     */
    private fun getItemViewType() : View {
        val width = layoutWidth/2 - 10
        val height = layoutHeight/2 - 10
        // Inflated without a parent, so the size is set explicitly on the inner layout.
        val view = layoutInflater.inflate(R.layout.table_split_recycle_view, null).apply {
            val parentLinearLayout = findViewById<ConstraintLayout>(R.id.parentLinearLayout).apply {
                setBackgroundResource(R.drawable.border_color_corner_radius)
            }
            findViewById<Button>(R.id.btnToggle).apply {
                setOnClickListener(this@TableSplitFragment)
            }
            val layoutParams = FrameLayout.LayoutParams(width,height)
            parentLinearLayout.layoutParams = layoutParams
        }
        return view
    }

    /**
     * Builds the add card at the same quarter size, with the click handler on its layout rather
     * than on a button.
     */
    private fun getAddItemViewType() : View {
        val width = layoutWidth/2 - 10
        val height = layoutHeight/2 - 10
        val view = layoutInflater.inflate(R.layout.table_split_add, null).apply {
            findViewById<ConstraintLayout>(R.id.parentLinearLayout).apply {
                setOnClickListener(this@TableSplitFragment)
                val layoutParams = FrameLayout.LayoutParams(width,height)
                this.layoutParams = layoutParams
            }
        }
        return view
    }

    /**
     * Puts a card in one cell at the tag's row and column, with fixed pixel margins on the left
     * and top.
     */
    private fun getLayoutParam(selectedSplitViewType: SplitViewType) : GridLayout.LayoutParams {
        val layoutParam = GridLayout.LayoutParams()
        layoutParam.columnSpec = GridLayout.spec(selectedSplitViewType.gridCol,1)
        layoutParam.rowSpec = GridLayout.spec(selectedSplitViewType.gridRow,1)
        layoutParam.setMargins(7,5,0,0)
        return layoutParam
    }

    /**
     * Scans every grid child: the sub-card at the given index becomes active with an unfrozen
     * list, and every other sub-card is unselected and frozen. Add cards are skipped, which relies
     * on their button also carrying a tag.
     */
    private fun selectSplitItemView(currentSelectedPosition : Int){
        val gridLayoutCount = requireView().findViewById<GridLayout>(R.id.gridViewLayout).childCount
        for (index in 0 until gridLayoutCount){
            val viewType = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(index).findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
            if (viewType.splitViewType == updateButtonType){
                val view = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(index).findViewById<RecyclerView>(R.id.splitRecycleView)
                val splitViewBtn =  requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(index).findViewById<Button>(R.id.btnToggle)
                if (index == currentSelectedPosition){
                    selectSplitView = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(index)
                    selectedSplitViewCart = mposCart!!.getPosCart(viewType.splitViewCardId)
                    view.isLayoutFrozen = false
                    // A button showing the disable_bill text is switched to enable_bill when its
                    // card becomes active.
                    if (splitViewBtn.text == getString(R.string.disable_bill))
                        splitViewBtn.text = getString(R.string.enable_bill)
                    splitViewBtn.isSelected = true
                    setCartTypeAdapter()
                }
                else{
                    // A frozen RecyclerView does no layout or scrolling, so inactive cards keep
                    // showing their rows without reacting.
                    splitViewBtn.isSelected = false
                    view.isLayoutFrozen = true
                }
            }
        }
    }

    /**
     * Removes one card and rebuilds the grid so the indexes and cells stay dense. Every remaining
     * child is detached, then re-added with a new index, and the last one is always treated as the
     * add card. The card that slides into the removed slot becomes active.
     */
    private fun clearSplitView(selectedPosition : Int,canTransferItem : Boolean){
        // The removed view is kept because its tag still holds the cart id whose items are
        // transferred at the end.
        val splitViewCartParent = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(selectedPosition)

        requireView().findViewById<GridLayout>(R.id.gridViewLayout).removeViewAt(selectedPosition)
        val splitViewList = ArrayList<View>()

        // Each pass takes child 0, so the list keeps the original order while the grid empties.
        for (index in 0 until requireView().findViewById<GridLayout>(R.id.gridViewLayout).childCount){
            val child = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(0)
            splitViewList.add(child)
            requireView().findViewById<GridLayout>(R.id.gridViewLayout).removeViewAt(0)
        }

        val newCount = splitViewList.size

        // No card stays active unless one is re-selected in the loop below. If the removed card
        // was just before the add card, the add card takes its index and no card is active.
        selectSplitView = null
        selectedSplitViewCart = null

        var rowCount = 0
        var colCount = 0

        for (index in 0 until newCount){

            // Indexes are recomputed from scratch: with three remaining children, they are placed
            // at (1,0), (1,1) and (2,0).
            val gridPos = getRowCol(rowCount,colCount,index+1)
            rowCount = gridPos.first
            colCount = gridPos.second

            //Add Split button(+) at the last col
            if (index == newCount-1){
                val childView = splitViewList[index]
                val splitViewType = SplitViewType(index,rowCount,colCount,alertButtonType,"0")
                childView.findViewById<ConstraintLayout>(R.id.parentLinearLayout).setTag(R.string.splitViewType,splitViewType)
                childView.findViewById<Button>(R.id.btnToggle).setTag(R.string.splitViewType,splitViewType)
                val layoutParam = getLayoutParam(splitViewType)
                requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(childView,layoutParam)
            }
            else{
                Log.d(TAG,"col = $colCount : row = $rowCount")
                val childView = splitViewList[index]
                val btnToggle = childView.findViewById<Button>(R.id.btnToggle)
                // A new SplitViewType is built with the new index and cell while keeping the
                // card's cart id.
                var splitViewType = btnToggle.getTag(R.string.splitViewType) as SplitViewType
                splitViewType = SplitViewType(index,rowCount,colCount,updateButtonType,splitViewType.splitViewCardId)
                btnToggle.setTag(R.string.splitViewType,splitViewType)
                val layoutParam = getLayoutParam(splitViewType)
                requireView().findViewById<GridLayout>(R.id.gridViewLayout).addView(childView,layoutParam)

                // Example: removing index 1 from [c0, c1, c2, add] leaves c2 at index 1 in cell
                // (1,1), and c2 becomes active.
                if (selectedPosition == index){
                    enableSplitViewSelection(childView,splitViewType.splitViewCardId)
                    btnToggle.isSelected = true
                    selectSplitView = childView
                    selectedSplitViewCart = mposCart!!.getPosCart(splitViewType.splitViewCardId)
                }else{
                    disableSplitViewSelection(childView)
                }
            }
        }

        //Transfer item of the selected view
        if (canTransferItem){
            // When false, as after check-print, the card's cart is left as stored and only the
            // view goes away.
            cartItemMoveToMainCart(splitViewCartParent)
        }
    }

    /**
     * Sends every item of the removed card, with its full quantity and modifiers, back through the
     * activity listener. The cart itself is deleted when its NOS flag is true; otherwise it is
     * kept at stage 11 with a negated split name, so 2 becomes -2.
     */
    private fun cartItemMoveToMainCart(splitViewCartParent : View){
        val selectedSplitViewType = splitViewCartParent.findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
        val homeScreenActivity = requireActivity() as HomeScreenActivity
        val selectCart  = mposCart!!.getPosCart(selectedSplitViewType.splitViewCardId)
        val selectedCartItemList = mposCart!!.getCartItemList(selectedSplitViewType.splitViewCardId)

        for (cartItem in selectedCartItemList) {
            val modifierList = mposCart!!.getModifiers(cartItem.itemGuid)
            homeScreenActivity.itemRemoveFromSplitViewListener.addSpiltedCartType(cartItem,modifierList, cartItem.itemQty)
        }
        if (selectCart != null && selectCart.NOS) {
            mposCart!!.deleteCart(selectCart)
        } else if (selectCart != null) {
            selectCart.stage = 11
            // splitName must be non-null here, or the !! throws.
            selectCart.splitName = selectCart.splitName!! * -1
            selectCart.successState = -1
            mposCart!!.updatCart(selectCart)
        }
    }


    /**
     * Add item inside the Split view
     *
     * @param cartItem Item being added inside the split view
     * @param modifierList Modifier of the added item
     * @param selectedSplitViewType Split view type of the selected split view
     */
    private fun addItem(cartItem: CartItem, modifierList: List<CartItemModifier>,selectedSplitViewType: SplitViewType){

        // A card still holding "0" gets its cart created first, on the main thread, because the
        // background block below writes through selectedSplitViewCart.
        if (!isInitialize(selectedSplitViewType)){
            initialize()
        }
        Single.create(SingleOnSubscribe<Pair<CartItem, List<CartItemModifier>>> { emitter ->
            val GUID = getGUIID()
            // The item's guid is a timestamp string followed by a random number from 0 to 999 as
            // text, for example the timestamp then "427".
            val random = Random().nextInt(1000)
            cartItem.apply {
                cartID = selectedSplitViewCart!!.cartID
                itemGuid = GUID+random
                recallStatus = false
            }

            // Totals grow by the item alone here: an item with gross 10 and tax 1 adds 11 to
            // grossAmt, 1 to taxAmount and its quantity to totalQty. Modifier prices are added in
            // getModifierList.
            selectedSplitViewCart!!.apply {
                grossAmt = grossAmt!! + (cartItem.itemGrossAmount + cartItem.taxAmt!!)
                taxAmount = taxAmount!!+cartItem.taxAmt!!
                totalQty = totalQty!! + cartItem.itemQty!!
            }

            val insertCartItem = mposCart!!.insertCartItem(cartItem)
            // Modifiers are attached to the inserted record's cart id and guids, so the insert has
            // to come first.
            val cartItemModifierList = if (modifierList.isEmpty()){
                modifierList
            }
            else{
                getModifierList(modifierList,insertCartItem.cartID,insertCartItem.itemGuid,insertCartItem.cartItemGuid)
            }

            if (!cartItemModifierList.isNullOrEmpty()){
                mposCart!!.insertModifierList(cartItemModifierList)
            }
            // The cart is saved after getModifierList has added the modifier prices.
            mposCart!!.updatCart(selectedSplitViewCart!!)
            emitter.onSuccess(Pair(insertCartItem,cartItemModifierList))

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<CartItem, List<CartItemModifier>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The button text is refreshed because initialize() may have just assigned the
                    // split name. The item row is added first, so its modifiers follow it in the
                    // list, which handleDelete relies on.
                    override fun onSuccess(cartType: Pair<CartItem, List<CartItemModifier>>) {
                        val splitViewBtn = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
                        splitViewBtn.text = getString(R.string.split) + " " + selectedSplitViewCart!!.splitName
                        updateCartTypeAdapter(cartType.first)

                        if(modifierList.isNotEmpty()) {
                            updateModifierAdapter(cartType.second)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        alert("Failure")
                    }
                })
    }

    /**
     * True only while both a card and its cart are set.
     */
    override fun isSplitActive(): Boolean {
        return  !(selectSplitView == null || selectedSplitViewCart == null)
    }

    /**
     * Rebuilds the active cart's totals from its list rows. Item rows add quantity, gross plus
     * tax, and tax; modifier rows add only price times quantity to gross. Example: item gross 10,
     * tax 1, qty 2 and a modifier priced 2 at qty 2 give gross 15, tax 1, qty 2.
     */
    private fun updateSelectedCartAmount(){
        selectedSplitViewCart!!.grossAmt = 0.0
        selectedSplitViewCart!!.taxAmount = 0.0
        selectedSplitViewCart!!.totalQty = 0.0

        val adapter = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView).adapter as SplitViewCartTypeAdapter
        for (cartType in adapter.cartTypeList){
            if (cartType.isCartItem()){
                val cartItem = cartType as CartItem
                selectedSplitViewCart!!.totalQty = selectedSplitViewCart!!.totalQty!! + cartItem.itemQty!!
                selectedSplitViewCart!!.grossAmt = selectedSplitViewCart!!.grossAmt!! + (cartItem.itemGrossAmount + cartItem.taxAmt!!)
                selectedSplitViewCart!!.taxAmount = selectedSplitViewCart!!.taxAmount!! + cartItem.taxAmt!!
            }
            else{
                val modifier = cartType as CartItemModifier
                selectedSplitViewCart!!.grossAmt = selectedSplitViewCart!!.grossAmt!! + modifier.getSubItemSalesPrice() * modifier.modifierQty!!
            }
        }
        mposCart!!.updatCart(selectedSplitViewCart!!)
    }

    /**
     * Rebinds each modifier to the inserted item: the id is cleared, the cart and item guids are
     * set, and the item's cartItemGuid goes into tempGuid. Each modifier's price times quantity is
     * added to the active cart's gross. The modifier objects passed in are changed in place and
     * returned in a new list.
     */
    private fun getModifierList(modifierList: List<CartItemModifier>, cartId : String, itemGuid : String, tempGuid : String): List<CartItemModifier>{
        val cartItemModifierList = ArrayList<CartItemModifier>()
        for (index in modifierList.indices){
            val modifier = modifierList[index]
            selectedSplitViewCart!!.grossAmt = selectedSplitViewCart!!.grossAmt!! + modifier.getSubItemSalesPrice() * modifier.modifierQty!!
            modifier.id = null
            modifier.cartID = cartId
            modifier.itemGuid = itemGuid
            modifier.tempGuid = tempGuid
            cartItemModifierList.add(modifier)
        }
        return cartItemModifierList
    }

    /**
     * Generate GUID based on date
     *
     * @return GUID String
     */
    private fun getGUIID(): String {
        // The single S pattern letter prints milliseconds with no zero padding, so the string
        // varies in length (7 ms gives one digit).
        val sdf = SimpleDateFormat("yyyyMMddHHmmssS", Locale.US)
        return sdf.format(Calendar.getInstance().time)
    }

    /**
     * Removes a row and its modifier rows from the active card and from storage. If the cart then
     * has no details, the cart is deleted and the card goes back to id "0", so the next added item
     * creates a new cart.
     */
    private fun handleDelete(selectedCartItemPosition: Int,modifierList: List<CartItemModifier>,cartUId : String){
        val adapter = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView).adapter as SplitViewCartTypeAdapter
        val cartTypeList = adapter.cartTypeList
        val cartTypeItem = cartTypeList[selectedCartItemPosition] as CartItem

        // Modifier rows sit directly after their item, so removing at position+1 once per modifier
        // takes them all before the item itself is removed.
        for (modifierIndex in 1..modifierList.size){
            adapter.cartTypeList.removeAt(selectedCartItemPosition+1)
            adapter.notifyItemRemoved(selectedCartItemPosition+1)
        }

        adapter.cartTypeList.removeAt(selectedCartItemPosition)
        adapter.notifyItemRemoved(selectedCartItemPosition)

        mposCart!!.deleteCartItem(cartUId,cartTypeItem.itemGuid)
        mposCart!!.deleteModifier(cartUId,cartTypeItem.itemGuid)

        val subCartDetails = mposCart!!.getCartDetail(selectedSplitViewCart!!.cartID)
        if (subCartDetails == null || subCartDetails.isEmpty()){
            mposCart!!.deleteCart(selectedSplitViewCart!!)
            val splitViewBtn = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
            val data = splitViewBtn.getTag(R.string.splitViewType) as SplitViewType
            data.splitViewCardId = "0"
            splitViewBtn.setTag(R.string.splitViewType,data)
        }
    }

    /**
     * Writes the remaining quantity to the row's item, stores it, and redraws only that row.
     */
    private fun updateCartItem(selectedCartItemPosition: Int,itemQty : Double){
        val adapter = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView).adapter as SplitViewCartTypeAdapter
        val cartTypeList = adapter.cartTypeList
        val cartTypeItem = cartTypeList[selectedCartItemPosition] as CartItem
        cartTypeItem.itemQty = itemQty
        mposCart!!.updateCartItem(cartTypeItem)
        adapter.notifyItemChanged(selectedCartItemPosition)
    }

    //MARK:- Move to Main
    private fun moveSubCartToMain() {
        // Swaps the active card with the main cart. The card's list is replaced by the main cart's
        // rows and its tag takes the main cart id. The sub-cart becomes mposCart.cart and a clone
        // of the old main cart becomes selectedSplitViewCart.
        if (selectSplitView == null || selectedSplitViewCart == null){
            alert("Failure")
            return
        }

        var subCartDetails = mposCart!!.getCartDetail(selectedSplitViewCart!!.cartID)
        // Only a known, empty detail list is refused; a null result goes on.
        if ((subCartDetails != null && subCartDetails.isEmpty())){
            alert("Failure")
            return
        }

        // The sub-cart gets the main cart's order header before the two carts change roles.
        setOrderDetail()
        val splitViewBtn = selectSplitView!!.findViewById<Button>(R.id.btnToggle)
        val data = splitViewBtn.getTag(R.string.splitViewType) as SplitViewType
        val splitViewAdapter = selectSplitView!!.findViewById<RecyclerView>(R.id.splitRecycleView).adapter as SplitViewCartTypeAdapter

        //Removing all the  CartType List which is on the SubCart
        splitViewAdapter.cartTypeList.clear()

        //Add main Cart CartType List for the subCartView
        val updatedCartTypeList = mposCart!!.getCartTypeItems()
        splitViewAdapter.addCartTypeList(updatedCartTypeList)
        data.splitViewCardId = mposCart!!.cart.cartID
        splitViewBtn.setTag(R.string.splitViewType, data)
        splitViewAdapter.notifyDataSetChanged()

        // Both carts are cloned before the swap so the two fields do not end up pointing at one
        // object.
        val mainCart = mposCart!!.cart.clone() as Cart
        mposCart!!.cart = selectedSplitViewCart!!.clone() as Cart
        selectedSplitViewCart = mainCart
        Log.d(TAG, "MainCartId = ${mposCart!!.cart.cartID} :: SubCartId = ${selectedSplitViewCart!!.cartID}")

        val homeScreenMenuWithCartFragment = parentFragment as MenuWithCartFragment
        homeScreenMenuWithCartFragment.attachCartFragment(true)

    }

    /**
     * Copies the order header (transaction type, table, zone, user, waiter, round-up details,
     * guest count) from the main cart to the active sub-cart, and clears the remark.
     */
    private fun setOrderDetail() {
        selectedSplitViewCart!!.apply {
            tranTypeID = mposCart!!.cart.tranTypeID
            tranTypeName = mposCart!!.cart.tranTypeName
            orderRemark = ""
            tableID = mposCart!!.cart.tableID
            tableName = mposCart!!.cart.tableName
            zoneId = mposCart!!.cart.zoneId
            userID = mposCart!!.cart.userID
            userName = mposCart!!.cart.userName
            waiterID = mposCart!!.cart.waiterID
            waiterName = mposCart!!.cart.waiterName
            roundUpDetailList = mposCart!!.getRoundUpDetailList()
            tableName = mposCart!!.cart.tableName
            guestNo = mposCart!!.cart.guestNo
        }
    }

    /**
     * Shows a message in AppAlertDialog through the child fragment manager, with request type 0.
     */
    private fun alert(msg: String) {
        val cartAlertDialog = AppAlertDialog()
        val args = Bundle()
        args.putString("title", getString(R.string.hmd_alert_title))
        args.putString("message", msg)
        args.putInt("requesttype", 0)
        cartAlertDialog.arguments = args
        cartAlertDialog.show(childFragmentManager, AppAlertDialog::class.java.name)
    }

    //NOTE:- All Split Bill checkings
    override fun cartKeyboardListener(view: View) {
        // Only the functions and check-print keys do anything, and both first require that no
        // sub-cart in the group is empty.
        Log.d(TAG,"cartKeyboardListener()")
        when (view.id) {
            R.id.btn_functions -> {
                if(isAllSubCartViewActive()){
                    storeCartDetail()
                }
            }
            R.id.btnCheckprint -> {
                if(isAllSubCartViewActive()){
                    checkPrint()
                }
            }
            else -> {

            }
        }

    }

    /**
     * Check whether all the SubCartView is active or not
     *
     * @return true, if all the SubCartView is active
     */
    private fun isAllSubCartViewActive() : Boolean{
        // A group that holds one cart has no sub-carts and passes. Otherwise a card must be
        // active, and every cart returned for the active cart's split id must have item details.
        // The first empty one stops the check with a message.
        val mainCart = mposCart!!.cart
        val cartViewList = mposCart!!.getSplitViewCart(mainCart.splitId)
        if (cartViewList.size == 1){
            return true
        }

        if (selectSplitView == null || selectedSplitViewCart == null){
            alert("Failure")
            return false
        }

        for (cart in mposCart!!.getSplitViewCart(selectedSplitViewCart!!.splitId)){
            val itemDetails = mposCart!!.getCartItemDetails(cart.cartID)
            if(itemDetails == null || itemDetails.isEmpty()){
                alert("Please close unused split")
                return false
            }
        }

        return true
    }

    /**
     * Opens the item preview for the active sub-cart only when it has stored details. The main
     * cart's transaction type is passed and the remark is empty; the result goes to the parent
     * fragment with request code 1008.
     */
    private fun showOrderItemPreview(){
        if (selectSplitView == null || selectedSplitViewCart == null){
            alert("Failure")
            return
        }

        val cartDetails = mposCart!!.getCartDetail(selectedSplitViewCart!!.cartID)

        if (cartDetails == null || cartDetails.isEmpty()){
            alert("Failure")
            return
        }
        val fragmentManager = requireActivity().supportFragmentManager
        val orderItemPreviewDialog = OrderItemPreviewDialog()
        val args = Bundle()
        args.putString("cartId", selectedSplitViewCart!!.cartID)
        args.putInt("tran_type_nature_id", mposCart!!.cart.tranTypeID!!)
        args.putString("order_remark", "")
        orderItemPreviewDialog.arguments = args
        orderItemPreviewDialog.setTargetFragment(parentFragment, 1008)
        orderItemPreviewDialog.show(fragmentManager, "OrderItemPreviewDialog")
    }

    /**
     * Prints the check for the active sub-cart in the background, behind a progress dialog.
     */
    private fun checkPrint(){
        val progressDialog = ProgressDialog()
        val args = Bundle()
        args.putString("progressmsg", getString(R.string.please_wait))
        progressDialog.arguments = args
        progressDialog.show(childFragmentManager, "progressDialog")

        Single.create(SingleOnSubscribe<Pair<Boolean,Cart?>> {
            // A split id with no carts counted is reset to -1, so the main cart is no longer
            // treated as part of a split.
            if (mposCart!!.getSplitCont(mposCart!!.cart.splitId) == 0){
                mposCart!!.cart.splitId = -1
            }
            val splitViewList = mposCart!!.getSplitViewCart(mposCart!!.cart.splitId)
            // With more than one cart in the group, splitViewCart returns a cart for the active
            // sub-cart; with one cart, nothing is returned.
            val cart = if (splitViewList.size > 1){
                mposCart!!.splitViewCart(selectedSplitViewCart)
            } else{
                null
            }

            // The main cart is marked stage 3 before the order is stored.
            mposCart!!.cart.stage = 3
            StoreOrderDetail(requireActivity(),mposCart!!).storeSplitTable(TabOrderDetail())

            if (splitViewList.size == 1){
                it.onSuccess(Pair(false,cart))
            }
            else{
                it.onSuccess(Pair(true,cart))
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<Boolean,Cart?>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: Pair<Boolean, Cart?>) {
                        progressDialog.onProgressFinish(ArrayList())
                        val homeScreenMenuWithCartFragment : MenuWithCartFragment = parentFragment as MenuWithCartFragment
                        // When other carts remain, the returned cart becomes the main cart and the
                        // active card is removed without moving its items back. When none remain,
                        // the parent returns to its dine-in view and starts a new cart.
                        if (t.first){
                            mposCart!!.cart = t.second
                            val splitViewType = selectSplitView!!.findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
                            clearSplitView(splitViewType.spiltViewIndex,false)
                            homeScreenMenuWithCartFragment.attachCartFragment(true)
                        }
                        else {
                            homeScreenMenuWithCartFragment.attachDineInFragment(2)
                            homeScreenMenuWithCartFragment.cartFragment(false)
                            homeScreenMenuWithCartFragment.initializeCart()
                        }
                    }

                    override fun onError(e: Throwable) {
                        progressDialog.onProgressFinish(ArrayList())
                        alert("Failure")
                    }
                })
    }

    /**
     * Marks every sub-card's stored cart as stage 1 and stores each one through StoreOrderDetail.
     */
    private fun updateSubCart(){
        val cartViewCount =  requireView().findViewById<GridLayout>(R.id.gridViewLayout).childCount
        for (cartViewIndex in 0 until cartViewCount){
            val tag = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(cartViewIndex).findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType)
            val splitViewType = tag as SplitViewType
            if (splitViewType.splitViewType == updateButtonType){
                val cartId = splitViewType.splitViewCardId
                val subCart = mposCart!!.getPosCart(cartId)
                if (subCart != null){
                    subCart.stage = 1
                    StoreOrderDetail(requireActivity(),mposCart!!).storeSplitTable(subCart)
                }
            }
        }
    }

    /**
     * Saves the main cart and every cart in its split group in the background, then returns the
     * parent to its dine-in view with a fresh cart.
     */
    private fun storeCartDetail() {
        val progressDialog = ProgressDialog()
        val args = Bundle()
        args.putString("progressmsg", getString(R.string.please_wait))
        progressDialog.arguments = args
        progressDialog.show(childFragmentManager, "progressDialog")

        // The same first-split marking as initialize(), so a group with no sub-cart created yet
        // still gets a splitId.
        Single.create(SingleOnSubscribe<Boolean> {
            //Mark as SplitBill
            if (mposCart!!.cart.splitId != null && mposCart!!.cart.splitId == -1L) {
                if (!mposCart!!.cart.NOS) {
                    mposCart!!.cart.splitId = mposCart!!.cart.cartID.toLong()
                    mposCart!!.cart.splitName = 1
                    mposCart!!.updatCart(mposCart!!.cart)
                }
            }
            // The main cart's totals follow the items moved out of it or back only in memory
            // (CartFragment.updateCartTotalAmount); the loop below reads the stored carts.
            mposCart!!.updatCart(mposCart!!.cart)

            //Store Cart Details
            for (cart in mposCart!!.getSplitViewCart(mposCart!!.cart.splitId)) {
                // Carts at stage 11 keep that stage; every other cart is stored at stage 1.
                if (cart.stage == null || cart.stage != 11){
                    cart.stage = 1
                }
                StoreOrderDetail(requireActivity(),mposCart!!).storeSplitTable(cart)
            }
            it.onSuccess(true)
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(userAuthDetail: Boolean) {
                        progressDialog.onProgressFinish(ArrayList())
                        val homeScreenMenuWithCartFragment : MenuWithCartFragment = parentFragment as MenuWithCartFragment
                        homeScreenMenuWithCartFragment.attachDineInFragment(2)
                        homeScreenMenuWithCartFragment.attachCartFragment(false)
                        homeScreenMenuWithCartFragment.initializeCart()
                    }

                    override fun onError(e: Throwable) {
                        progressDialog.onProgressFinish(ArrayList())
                    }
                })
    }

    /**
     * Loads a restored card's rows in the background and fills that card's adapter on the main
     * thread. The card is found by its grid index; errors are ignored.
     */
    private fun restoreSubCart(splitViewType : SplitViewType){
        Single.create(SingleOnSubscribe<Pair<SplitViewType,List<CartType>>> {
            val cartTypeList = mposCart!!.getCartTypeItems(splitViewType.splitViewCardId)
            it.onSuccess(Pair(splitViewType,cartTypeList))

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<SplitViewType,List<CartType>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(cartListPair: Pair<SplitViewType,List<CartType>>) {
                        val splitViewType = cartListPair.first
                        // The card for this index must already be in the grid, which holds because
                        // restoreSplitView adds cards before their loads finish.
                        val recycleView = requireView().findViewById<GridLayout>(R.id.gridViewLayout).getChildAt(splitViewType.spiltViewIndex).findViewById<RecyclerView>(R.id.splitRecycleView)

                        if (cartListPair.second != null){
                            val adapter = recycleView.adapter as SplitViewCartTypeAdapter
                            adapter.addCartTypeList(cartListPair.second!!)
                            adapter.notifyDataSetChanged()
                            // updateSelectedCartAmount works on whichever card is active when this
                            // result arrives.
                            updateSelectedCartAmount()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Asks for a user id for the given privilege command. The dialog holds this fragment only
     * through a WeakReference, and it is shown in the fragment manager this fragment belongs to.
     */
    private fun openAuthenticationDialog(privilegeCmd : String) {
        val fragmentManager = fragmentManager
        val userAuthDialog = UserAuthenticationDialog()
        userAuthDialog.setUserAuthenticationIdListerner(WeakReference(this))
        val args = Bundle()
        args.putString("viewType",privilegeCmd)
        userAuthDialog.arguments = args
        userAuthDialog.show(fragmentManager!!, "AlertDialog")
    }

    /**
     * Looks up the authenticated user in the background. A missing user is reported as invalid
     * authentication. The clear command is allowed only for a designationID of 1; any other
     * command is always refused.
     */
    override fun onUserAuthenticationIdListener(userAuthId: Int, bundle: Bundle, privilegeCmd: String) {
        Single.create(SingleOnSubscribe<Pair<com.telnoria.mpos.dao.User,Boolean>> {
            val userAuthDetail = mposCart!!.getAuthDetail(userAuthId)
            if (userAuthDetail != null){
                val isAuthenticated = if (privilegeCmd == getString(R.string.cmdSplitViewClear)){
                    userAuthDetail.designationID != null && userAuthDetail.designationID == 1
                } else{
                    false
                }
                it.onSuccess(Pair(userAuthDetail,isAuthenticated))
            }
            else
                it.onError(NullPointerException())

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Pair<com.telnoria.mpos.dao.User,Boolean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(userAuthDetail: Pair<com.telnoria.mpos.dao.User,Boolean>) {
                        // On approval, the clear command removes the active card and moves its
                        // items back to the main cart.
                        if (!userAuthDetail.second){
                            alert(getString(R.string.permission_denied))
                            return
                        }
                        else if (privilegeCmd == getString(R.string.cmdSplitViewClear)){
                            // selectSplitView must still be set when the result arrives, because
                            // the card to clear is read from it.
                            val selectedSplitViewType = selectSplitView!!.findViewById<Button>(R.id.btnToggle).getTag(R.string.splitViewType) as SplitViewType
                            val cartItemCount = selectedSplitViewType.spiltViewIndex
                            clearSplitView(cartItemCount,true)
                        }
                    }

                    override fun onError(e: Throwable) {
                        alert(getString(R.string.invalid_authentication))
                    }
                })
    }

    /**
     * Tag type for add cards; the two tag values only need to differ from each other.
     */
    private val alertButtonType = 8072
    private val updateButtonType = 8071
    /**
     * Tag on each card's button, and also on the add card's layout. spiltViewIndex must equal the
     * card's child position in the grid. splitViewCardId is "0" until a cart exists and is changed
     * in place.
     */
    private data class SplitViewType(val spiltViewIndex : Int, val gridRow : Int, val gridCol : Int , val splitViewType : Int , var splitViewCardId : String)
}
