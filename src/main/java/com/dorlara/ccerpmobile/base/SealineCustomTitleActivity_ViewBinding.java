/*
 * Binds the title-bar views of a SealineCustomTitleActivity from a source view into its fields and
 * hooks their clicks to onViewClick. The constructor looks up each of seven ids, casts the view
 * with ButterKnife's Utils, and when the view exists attaches a DebouncingOnClickListener and
 * keeps the view in a field. The toolbar is looked up as optional and gets no listener. unbind may
 * run once; it clears the activity's fields and uses the kept views to remove every listener it
 * added.
 */
package com.dorlara.ccerpmobile.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlara.ccerpmobile.R;

public class SealineCustomTitleActivity_ViewBinding implements Unbinder
{
    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private SealineCustomTitleActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove it; each stays null when its
     * view was not found.
     */
    private View view2131230873;
    private View view2131231071;
    private View view2131230872;
    private View view2131230875;
    private View view2131230806;
    private View view2131230876;
    private View view2131230874;

    @UiThread
    public SealineCustomTitleActivity_ViewBinding(SealineCustomTitleActivity target)
    {
        // Uses the window's decor view as the source, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SealineCustomTitleActivity_ViewBinding(final SealineCustomTitleActivity target, View source)
    {
        this.target = target;

        View view;
        view = source.findViewById(R.id.imageButtonTitleBack);
        target.imageButtonTitleBack = Utils.castView(view, R.id.imageButtonTitleBack, "field 'imageButtonTitleBack'", ImageButton.class);
        // The listener and the kept view are set only when the id exists in the layout, matching
        // the nullable fields in the activity.
        if (view != null)
        {
            view2131230873 = view;
            // ButterKnife's debouncing listener drops rapid repeat clicks and passes the clicked
            // view to onViewClick, which branches on its id.
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        // Same steps for the title text, which becomes clickable even though onViewClick has no
        // branch for it.
        view = source.findViewById(R.id.textViewTitle);
        target.textViewTitle = Utils.castView(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        if (view != null)
        {
            view2131231071 = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        // The add, query, date-time picker, refresh and more buttons follow the same pattern, each
        // kept in its own field.
        view = source.findViewById(R.id.imageButtonTitleAdd);
        target.imageButtonTitleAdd = Utils.castView(view, R.id.imageButtonTitleAdd, "field 'imageButtonTitleAdd'", ImageButton.class);
        if (view != null)
        {
            view2131230872 = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        view = source.findViewById(R.id.imageButtonTitleQuery);
        target.imageButtonTitleQuery = Utils.castView(view, R.id.imageButtonTitleQuery, "field 'imageButtonTitleQuery'", ImageButton.class);
        if (view != null)
        {
            view2131230875 = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        view = source.findViewById(R.id.date_time_picker);
        target.dateTimePicker = Utils.castView(view, R.id.date_time_picker, "field 'dateTimePicker'", ImageButton.class);
        if (view != null)
        {
            view2131230806 = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        view = source.findViewById(R.id.imageButtonTitleRefresh);
        target.imageButtonTitleRefresh = Utils.castView(view, R.id.imageButtonTitleRefresh, "field 'imageButtonTitleRefresh'", ImageButton.class);
        if (view != null)
        {
            view2131230876 = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        view = source.findViewById(R.id.imageButtonTitleMore);
        target.imageButtonTitleMore = Utils.castView(view, R.id.imageButtonTitleMore, "field 'imageButtonTitleMore'", ImageButton.class);
        if (view != null)
        {
            view2131230874 = view;
            view.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onViewClick(p0);
                }
            });
        }

        // The toolbar is optional and gets no listener, so unbind only has to null its field.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Target is cleared right after this check, so a second call to unbind throws
        // IllegalStateException.
        SealineCustomTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight view fields of the activity are reset, the toolbar included.
        target.imageButtonTitleBack = null;
        target.textViewTitle = null;
        target.imageButtonTitleAdd = null;
        target.imageButtonTitleQuery = null;
        target.dateTimePicker = null;
        target.imageButtonTitleRefresh = null;
        target.imageButtonTitleMore = null;
        target.toolbar = null;

        // Each kept view loses its listener and the reference is dropped, so no listener that
        // captured the activity stays attached.
        if (view2131230873 != null)
        {
            view2131230873.setOnClickListener(null);
            view2131230873 = null;
        }
        if (view2131231071 != null)
        {
            view2131231071.setOnClickListener(null);
            view2131231071 = null;
        }
        if (view2131230872 != null)
        {
            view2131230872.setOnClickListener(null);
            view2131230872 = null;
        }
        if (view2131230875 != null)
        {
            view2131230875.setOnClickListener(null);
            view2131230875 = null;
        }
        if (view2131230806 != null)
        {
            view2131230806.setOnClickListener(null);
            view2131230806 = null;
        }
        if (view2131230876 != null)
        {
            view2131230876.setOnClickListener(null);
            view2131230876 = null;
        }
        if (view2131230874 != null)
        {
            view2131230874.setOnClickListener(null);
            view2131230874 = null;
        }
    }
}
