/*
 * Holds string resource identifiers as int fields with strictly rising values. Inline values are
 * constant expressions copied into readers at compile time; blank finals get their single
 * assignment in the static block.
 */
package app.resources;

/** @noinspection ALL*/
public final class StringIds
{
  public final static int abc_action_bar_home_description = 2131755013;
  /**
   * Blank final; the static block gives it 2131755014, between the inline 2131755013 and
   * 2131755015.
   */
  public final static int abc_action_bar_up_description;
  public final static int abc_action_menu_overflow_description = 2131755015;
  public final static int abc_action_mode_done = 2131755016;
  public final static int abc_activity_chooser_view_see_all = 2131755017;
  public final static int abc_activitychooserview_choose_application = 2131755018;
  public final static int abc_capital_off = 2131755019;
  public final static int abc_capital_on = 2131755020;
  /**
   * Starts a run of ten blank finals that the static block sets to 2131755021 through 2131755030.
   */
  public final static int abc_menu_alt_shortcut_label;
  public final static int abc_menu_ctrl_shortcut_label;
  public final static int abc_menu_delete_shortcut_label;
  public final static int abc_menu_enter_shortcut_label;
  public final static int abc_menu_function_shortcut_label;
  public final static int abc_menu_meta_shortcut_label;
  public final static int abc_menu_shift_shortcut_label;
  public final static int abc_menu_space_shortcut_label;
  public final static int abc_menu_sym_shortcut_label;
  public final static int abc_prepend_shortcut_label;
  public final static int abc_search_hint = 2131755031;
  public final static int abc_searchview_description_clear = 2131755032;
  public final static int abc_searchview_description_query = 2131755033;
  public final static int abc_searchview_description_search;
  public final static int abc_searchview_description_submit = 2131755035;
  public final static int abc_searchview_description_voice = 2131755036;
  public final static int abc_shareactionprovider_share_with = 2131755037;
  public final static int abc_shareactionprovider_share_with_application = 2131755038;
  public final static int abc_toolbar_collapse_description = 2131755039;
  /**
   * Jumps from 2131755039 to 2131755222, then to 2131755228 for the last field.
   */
  public final static int search_menu_title = 2131755222;
  public final static int status_bar_notification_info_overflow = 2131755228;
  
  /**
   * Runs once when the class initializes; a field missing from here, or assigned twice, is a
   * compile error.
   */
  static
  {
    abc_action_bar_up_description = 2131755014;
    abc_menu_alt_shortcut_label = 2131755021;
    abc_menu_ctrl_shortcut_label = 2131755022;
    abc_menu_delete_shortcut_label = 2131755023;
    abc_menu_enter_shortcut_label = 2131755024;
    abc_menu_function_shortcut_label = 2131755025;
    abc_menu_meta_shortcut_label = 2131755026;
    abc_menu_shift_shortcut_label = 2131755027;
    abc_menu_space_shortcut_label = 2131755028;
    abc_menu_sym_shortcut_label = 2131755029;
    abc_prepend_shortcut_label = 2131755030;
    abc_searchview_description_search = 2131755034;
  }
}
