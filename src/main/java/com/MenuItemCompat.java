/*
 * Static setters send each MenuItem change either to SupportMenuItem or, for plain items, through
 * MenuItemApi26. MenuItemApi26 calls the framework MenuItem methods directly and has no version
 * check of its own, so anything calling it must do that check first. The setters return nothing,
 * while wrap and setOnActionExpandListener return the item from the underlying call.
 * setOnActionExpandListener adapts this class's listener interface to the framework one by
 * forwarding each callback and its result.
 */
package com;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.MenuItem;

/**
 * MenuItem compatibility helpers. SupportMenuItem receives each call directly on any API level;
 * plain items get it only on API 26 or higher, and below that the call is dropped.
 */
public abstract class MenuItemCompat {

  /**
   * Same shape as the framework MenuItem.OnActionExpandListener; each method's return value
   * decides whether the expand or collapse goes ahead.
   */
  public interface OnActionExpandListener {
    boolean onMenuItemActionCollapse(MenuItem menuItem);

    boolean onMenuItemActionExpand(MenuItem menuItem);
  }

  /**
   * Each method calls the same-named MenuItem method, and all of those need API 26. Only call them
   * after checking that SDK_INT is at least 26; the version-checked setters below are the only
   * callers here.
   */
  public static abstract class MenuItemApi26 {
    public static int getAlphabeticModifiers(MenuItem menuItem) {
      return menuItem.getAlphabeticModifiers();
    }

    public static CharSequence getContentDescription(MenuItem menuItem) {
      return menuItem.getContentDescription();
    }

    public static ColorStateList getIconTintList(MenuItem menuItem) {
      return menuItem.getIconTintList();
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem menuItem) {
      return menuItem.getIconTintMode();
    }

    public static int getNumericModifiers(MenuItem menuItem) {
      return menuItem.getNumericModifiers();
    }

    public static CharSequence getTooltipText(MenuItem menuItem) {
      return menuItem.getTooltipText();
    }

    /**
     * The int argument is the modifier mask for the shortcut, made of KeyEvent meta-state flags.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
      return menuItem.setAlphabeticShortcut(c, i);
    }

    public static MenuItem setContentDescription(MenuItem menuItem, CharSequence charSequence) {
      return menuItem.setContentDescription(charSequence);
    }

    public static MenuItem setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
      return menuItem.setIconTintList(colorStateList);
    }

    public static MenuItem setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
      return menuItem.setIconTintMode(mode);
    }

    public static MenuItem setNumericShortcut(MenuItem menuItem, char c, int i) {
      return menuItem.setNumericShortcut(c, i);
    }

    /**
     * Sets both shortcuts with their modifier masks in one call: c with i is the numeric shortcut,
     * and c2 with i2 is the alphabetic one.
     */
    public static MenuItem setShortcut(MenuItem menuItem, char c, char c2, int i, int i2) {
      return menuItem.setShortcut(c, c2, i, i2);
    }

    public static MenuItem setTooltipText(MenuItem menuItem, CharSequence charSequence) {
      return menuItem.setTooltipText(charSequence);
    }
  }

  public static MenuItem wrap(MenuItem menuItem, ActionProvider provider) {
    // Only SupportMenuItem accepts an action provider. Other items are returned unchanged and the
    // provider is ignored.
    return menuItem instanceof SupportMenuItem ? ((SupportMenuItem) menuItem).setSupportActionProvider(provider) : menuItem;
  }

  public static void setAlphabeticShortcut2(MenuItem menuItem, char c, int i) {
    // The SupportMenuItem check comes first so that these items work below API 26 too. A plain
    // item on an older API is left unchanged, with no error.
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setAlphabeticShortcut(c, i);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemApi26.setAlphabeticShortcut(menuItem, c, i);
    }
  }

  /**
   * Uses the same order of checks: SupportMenuItem first, then API 26, otherwise no effect. For
   * example, a plain item on API 24 keeps its old content description.
   */
  public static void setContentDescription2(MenuItem menuItem, CharSequence charSequence) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setContentDescription(charSequence);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemApi26.setContentDescription(menuItem, charSequence);
    }
  }

  /**
   * Tint list and tint mode are set by separate calls. Changing one here leaves the other as it
   * was on the item.
   */
  public static void setIconTintList2(MenuItem menuItem, ColorStateList colorStateList) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setIconTintList(colorStateList);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemApi26.setIconTintList(menuItem, colorStateList);
    }
  }

  public static void setIconTintMode2(MenuItem menuItem, PorterDuff.Mode mode) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setIconTintMode(mode);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemApi26.setIconTintMode(menuItem, mode);
    }
  }

  /**
   * The numeric shortcut follows the same path; the int is again a modifier mask for that
   * shortcut.
   */
  public static void setNumericShortcut2(MenuItem menuItem, char c, int i) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setNumericShortcut(c, i);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemApi26.setNumericShortcut(menuItem, c, i);
    }
  }

  /**
   * Unlike the setters above, this makes no type or version check: it sets a framework listener on
   * any MenuItem and returns the result of the framework call.
   */
  public static MenuItem setOnActionExpandListener(MenuItem menuItem, final OnActionExpandListener onActionExpandListener) {
    return menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionCollapse(MenuItem menuItem2) {
        // The anonymous listener holds the given listener as is, so a null listener fails only
        // when a callback fires.
        return onActionExpandListener.onMenuItemActionCollapse(menuItem2);
      }

      @Override
      public boolean onMenuItemActionExpand(MenuItem menuItem2) {
        return onActionExpandListener.onMenuItemActionExpand(menuItem2);
      }
    });
  }

  /**
   * A plain item below API 26 gets no tooltip from this call, and no error is raised.
   */
  public static void setTooltipText2(MenuItem menuItem, CharSequence charSequence) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setTooltipText(charSequence);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemApi26.setTooltipText(menuItem, charSequence);
    }
  }
}
