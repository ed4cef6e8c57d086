/*
 * Shows one article incision in a bottom sheet that stays fully expanded, with its peek height
 * taken from a dimension resource and a dimmed theme. The incision arrives through bind() and the
 * view holder through onCreateView(), and these can come in either order. Both call doBind(),
 * which binds only once both are present, so whichever comes second does the binding.
 */
package ru.belrolia.reader5.dialog;

import africa.sputniknews.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.BaseBottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.viewmodel.CreationExtras;

import ru.belrolia.radioSp21.obsolete.article.ArticleIncisionItemHolder;
import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;

public final class IncisionExpandedBottomSheetDialog extends BaseBottomSheetDialog {
    public static final int $stable = 8;

    /**
     * Event that carries the incision to display; it stays null until bind() or setIncisionData()
     * is called.
     */
    private IncisionDataExpandEvent incisionData;

    private ArticleIncisionItemHolder holder;

    /**
     * Does nothing when either the holder or the incision is missing. It may be called repeatedly,
     * and each call rebinds the holder.
     */
    private final void doBind() {
        ArticleIncisionItemHolder holder1 = this.holder;
        if (holder1 != null) {
            IncisionDataExpandEvent incisionDataExpandEvent = this.incisionData;
            Incision incision = incisionDataExpandEvent != null ? incisionDataExpandEvent.getIncision() : null;
            // Skips binding if the holder exists but no incision is set yet. This happens when the
            // view is created before bind() is called.
            if (incision != null) {
                holder1.bind(incision);
            }
        }
    }

    /**
     * Stores the event and binds at once if the view already exists; otherwise onCreateView() does
     * the binding later.
     */
    public final void bind(IncisionDataExpandEvent incisionData) {
        Intrinsics.checkNotNullParameter(incisionData, "incisionData");
        this.incisionData = incisionData;
        doBind();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    public final ArticleIncisionItemHolder getHolder() {
        return this.holder;
    }

    public final IncisionDataExpandEvent getIncisionData() {
        return this.incisionData;
    }

    @Override
    public int getPeekHeight() {
        Context context = requireContext();
        return context.getResources()
                .getDimensionPixelSize(R.dimen.bottom_dialog_incision_height);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching it to the container. The view returned by
        // super.onCreateView() is ignored, and this root is returned instead.
        View root = inflater.inflate(R.layout.bottom_sheet_incision_expanded, container, false);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        this.holder = new ArticleIncisionItemHolder(root);
        doBind();
        return root;
    }

    @Override
    public int getDlgHeight() {
        return -2;
    }

    @Override
    public int theme() {
        return R.style.DimmedBottomSheetDialogStyle;
    }

    public final void setHolder(ArticleIncisionItemHolder articleIncisionItemHolder) {
        this.holder = articleIncisionItemHolder;
    }

    /**
     * Unlike bind(), this only stores the event and does not rebind a holder that has already been
     * created.
     */
    public final void setIncisionData(IncisionDataExpandEvent incisionDataExpandEvent) {
        this.incisionData = incisionDataExpandEvent;
    }
}
