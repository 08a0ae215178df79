/*
 * Binds the home-screen layout, whose header includes the landscape menu process layout as a
 * nested binding. mapBindings fills five slots: the root, the header, the included binding, the
 * divider and the container. Most operations on this class are forwarded to the included binding:
 * invalidation, pending checks, lifecycle owner and binding execution. The nested binding is this
 * layout's only observed field, so its changes set a dirty bit here and lead to a rebind.
 */
package com.telnoria.mpos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnoria.mpos.R;

public class LandActivityHomeScreenBindingImpl extends LandActivityHomeScreenBinding
{
    /**
     * Describes one include: the view in slot 1, the header, holds landscape_menu_process_layout,
     * whose binding mapBindings places in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of views without their own binding logic: divider at slot 3 and container_holder at slot
     * 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dirty bits guarded by synchronized(this); bit 0x1 records a change in the included binding.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The index 1 is the containing view's slot, the 2 is the slot for the include's binding,
        // and the layout id tells mapBindings what to bind there.
        LandActivityHomeScreenBindingImpl.sIncludes.setIncludes(1, new String[] { "landscape_menu_process_layout" }, new int[] { 2 }, new int[] { R.layout.landscape_menu_process_layout });
        (sViewsWithIds = new SparseIntArray()).put(R.id.divider, 3);
        LandActivityHomeScreenBindingImpl.sViewsWithIds.put(R.id.container_holder, 4);
    }
    
    public LandActivityHomeScreenBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots are needed because the highest slot used is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, LandActivityHomeScreenBindingImpl.sIncludes, LandActivityHomeScreenBindingImpl.sViewsWithIds));
    }
    
    private LandActivityHomeScreenBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 1 registers one observed local field, the included binding at field id 0, which
        // onFieldChange checks for. Slot 1, the header, is cast to FrameLayout and slot 2 holds
        // the nested binding itself, not a view.
        super(dataBindingComponent, view, 1, (FrameLayout)array[4], (View)array[3], (FrameLayout)array[1], (LandscapeMenuProcessLayoutBinding)array[2]);
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used on the header and on the root before this binding
        // is attached to the root.
        this.header.setTag(null);
        (this.mboundView0 = (ConstraintLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // Marks this binding and, through the override, the included one dirty, and schedules the
        // first rebind.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The nested binding is invalidated too, so a full rebind refreshes both levels.
        this.processlayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; the child is asked only afterwards, outside
            // it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.processlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id and stores nothing, reporting every id as handled.
        return true;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        this.processlayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field id 0 is the included binding; other field ids report no change.
        return n == 0 && this.onChangeProcesslayout((LandscapeMenuProcessLayoutBinding)o, n2);
    }
    
    private boolean onChangeProcesslayout(final LandscapeMenuProcessLayoutBinding landscapeMenuProcessLayoutBinding, final int n) {
        // Only change id 0 from the child is handled, by setting bit 0x1 and returning true, which
        // makes the caller request a rebind; other ids return false.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // The flags are reset before the child runs, so a change reported during the child
            // pass leaves this binding pending again.
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work; this layout has no expressions of its own.
        executeBindingsOn(this.processlayout);
    }
}
