/*
 * Holds two integer resource ids as constants, one assigned in the static initializer.
 */
package com;

public abstract class IntegerIds {
   public static final int abc_action_bar_embed_tabs;
   public static final int abc_config_actionMenuItemAllCaps = 2131034113;


   static {
      abc_action_bar_embed_tabs = 2131034112;
   }
}
