/*
 * Shows whether an edition list row is selected by setting the row's background and its indicator
 * view.
 */
package com;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import ru.belrolia.radioSp21.obsolete.settings.data.edition.IEditionItem;

public final class EditionItemViewHolder extends BaseViewHolder3 {
   public final EditionItemBinding binding;

   public EditionItemViewHolder(EditionItemBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }

   public final EditionItemBinding getBinding() {
      return this.binding;
   }

   public final void bindEditionState(IEditionItem pEditionItem, boolean isSelected) {
      Intrinsics.checkNotNullParameter(pEditionItem, "pEditionItem");
      // Both branches set the background and the indicator visibility, so a holder rebound to
      // another row never keeps the previous row's selection look; the selected state uses the
      // label_on_tint_secondary color and the other state uses bg_secondary.
      if (isSelected) {
         this.binding.getRoot().setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.color.label_on_tint_secondary));
         this.binding.indicator.setVisibility(0);
      } else {
         this.binding.getRoot().setBackground(ContextCompat.getDrawable(this.binding.getRoot().getContext(), R.color.bg_secondary));
         this.binding.indicator.setVisibility(8);
      }

   }
}
