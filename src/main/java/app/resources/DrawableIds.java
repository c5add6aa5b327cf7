/*
 * Holds drawable resource identifiers as int fields, one per name, with values that rise strictly
 * in declaration order, so no two fields share a value. Some fields are set in their declarations
 * and are compile-time constants that javac copies into the code that reads them. The others are
 * blank finals set once in the static initializer at the end, so reading them goes through this
 * class at run time and first runs that initializer. No assignment reads another field, so the
 * order of the assignments has no effect on the values.
 */
package app.resources;

/** @noinspection ALL*/
public final class DrawableIds
{
  /**
   * Has no initializer here, so Java requires exactly one assignment in the static block below;
   * removing that assignment or adding a second one stops the class compiling. Because it is not a
   * constant expression, it cannot be used as a switch case label.
   */
  public final static int abc_ab_share_pack_mtrl_alpha;
  /**
   * A constant expression: javac inlines 2131165193 into each class that reads it, so changing the
   * value here only reaches those classes once they are recompiled too.
   */
  public final static int abc_action_bar_item_background_material = 2131165193;
  public final static int abc_btn_borderless_material;
  public final static int abc_btn_check_material;
  public final static int abc_btn_check_material_anim;
  /**
   * Its 2131165197 directly follows the 2131165196 that the static block gives the field above, so
   * both kinds of field share one value sequence and a field's kind cannot be told from its value.
   */
  public final static int abc_btn_check_to_on_mtrl_000 = 2131165197;
  public final static int abc_btn_check_to_on_mtrl_015 = 2131165198;
  public final static int abc_btn_colored_material;
  public final static int abc_btn_default_mtrl_shape;
  public final static int abc_btn_radio_material;
  public final static int abc_btn_radio_material_anim;
  public final static int abc_btn_radio_to_on_mtrl_000 = 2131165203;
  public final static int abc_btn_radio_to_on_mtrl_015 = 2131165204;
  public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165205;
  public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165206;
  public final static int abc_cab_background_internal_bg;
  public final static int abc_cab_background_top_material;
  public final static int abc_cab_background_top_mtrl_alpha;
  /**
   * Inline 2131165210 sits between 2131165209 and 2131165211, both assigned in the static block,
   * which shows the interleaving again.
   */
  public final static int abc_control_background_material = 2131165210;
  public final static int abc_dialog_material_background;
  public final static int abc_edit_text_material;
  public final static int abc_ic_ab_back_material = 2131165213;
  public final static int abc_ic_arrow_drop_right_black_24dp = 2131165214;
  public final static int abc_ic_clear_material = 2131165215;
  public final static int abc_ic_commit_search_api_mtrl_alpha;
  public final static int abc_ic_go_search_api_material = 2131165217;
  public final static int abc_ic_menu_copy_mtrl_am_alpha;
  public final static int abc_ic_menu_cut_mtrl_alpha;
  public final static int abc_ic_menu_overflow_material = 2131165220;
  public final static int abc_ic_menu_paste_mtrl_am_alpha;
  public final static int abc_ic_menu_selectall_mtrl_alpha;
  public final static int abc_ic_menu_share_mtrl_alpha;
  public final static int abc_ic_search_api_material = 2131165224;
  /**
   * The six star fields take 2131165225 through 2131165230 in declaration order with no gap.
   */
  public final static int abc_ic_star_black_16dp = 2131165225;
  public final static int abc_ic_star_black_36dp = 2131165226;
  public final static int abc_ic_star_black_48dp = 2131165227;
  public final static int abc_ic_star_half_black_16dp = 2131165228;
  public final static int abc_ic_star_half_black_36dp = 2131165229;
  public final static int abc_ic_star_half_black_48dp = 2131165230;
  public final static int abc_ic_voice_search_api_material = 2131165231;
  public final static int abc_item_background_holo_dark = 2131165232;
  public final static int abc_item_background_holo_light = 2131165233;
  public final static int abc_list_divider_material = 2131165234;
  public final static int abc_list_divider_mtrl_alpha;
  public final static int abc_list_focused_holo = 2131165236;
  public final static int abc_list_longpressed_holo = 2131165237;
  public final static int abc_list_pressed_holo_dark = 2131165238;
  public final static int abc_list_pressed_holo_light = 2131165239;
  public final static int abc_list_selector_background_transition_holo_dark = 2131165240;
  public final static int abc_list_selector_background_transition_holo_light = 2131165241;
  public final static int abc_list_selector_disabled_holo_dark = 2131165242;
  public final static int abc_list_selector_disabled_holo_light = 2131165243;
  public final static int abc_list_selector_holo_dark = 2131165244;
  public final static int abc_list_selector_holo_light = 2131165245;
  public final static int abc_menu_hardkey_panel_mtrl_mult;
  public final static int abc_popup_background_mtrl_mult;
  public final static int abc_ratingbar_indicator_material;
  public final static int abc_ratingbar_material;
  public final static int abc_ratingbar_small_material;
  /**
   * From here the five scrubber fields hold 2131165251 to 2131165255 inline, and the
   * seekbar-through-textfield fields that follow continue at 2131165256 through the static block.
   */
  public final static int abc_scrubber_control_off_mtrl_alpha = 2131165251;
  public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165252;
  public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165253;
  public final static int abc_scrubber_primary_mtrl_alpha = 2131165254;
  public final static int abc_scrubber_track_mtrl_alpha = 2131165255;
  public final static int abc_seekbar_thumb_material;
  public final static int abc_seekbar_tick_mark_material;
  public final static int abc_seekbar_track_material;
  public final static int abc_spinner_mtrl_am_alpha;
  public final static int abc_spinner_textfield_background_material;
  public final static int abc_switch_thumb_material;
  public final static int abc_switch_track_mtrl_alpha;
  public final static int abc_tab_indicator_material;
  public final static int abc_tab_indicator_mtrl_alpha = 2131165264;
  public final static int abc_text_cursor_material;
  public final static int abc_text_select_handle_left_mtrl_dark;
  public final static int abc_text_select_handle_left_mtrl_light;
  public final static int abc_text_select_handle_middle_mtrl_dark;
  public final static int abc_text_select_handle_middle_mtrl_light;
  public final static int abc_text_select_handle_right_mtrl_dark;
  public final static int abc_text_select_handle_right_mtrl_light;
  public final static int abc_textfield_activated_mtrl_alpha;
  public final static int abc_textfield_default_mtrl_alpha;
  public final static int abc_textfield_search_activated_mtrl_alpha;
  public final static int abc_textfield_search_default_mtrl_alpha;
  public final static int abc_textfield_search_material;
  /**
   * After 2131165277 the next value is 2131165285, so no field in this class holds 2131165278
   * through 2131165284.
   */
  public final static int abc_vector_test = 2131165277;
  public final static int btn_checkbox_checked_mtrl = 2131165285;
  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165286;
  public final static int btn_checkbox_unchecked_mtrl = 2131165287;
  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165288;
  public final static int btn_radio_off_mtrl = 2131165289;
  public final static int btn_radio_off_to_on_mtrl_animation = 2131165290;
  public final static int btn_radio_on_mtrl = 2131165291;
  public final static int btn_radio_on_to_off_mtrl_animation = 2131165292;
  /**
   * The sequence jumps from 2131165292 to 2131165448; the twelve notification fields then fill
   * 2131165448 through 2131165459 without a gap.
   */
  public final static int notification_action_background = 2131165448;
  public final static int notification_bg = 2131165449;
  public final static int notification_bg_low = 2131165450;
  public final static int notification_bg_low_normal = 2131165451;
  public final static int notification_bg_low_pressed = 2131165452;
  public final static int notification_bg_normal = 2131165453;
  public final static int notification_bg_normal_pressed = 2131165454;
  public final static int notification_icon_background = 2131165455;
  public final static int notification_template_icon_bg = 2131165456;
  public final static int notification_template_icon_low_bg = 2131165457;
  public final static int notification_tile_bg = 2131165458;
  public final static int notify_panel_notification_icon_bg = 2131165459;
  /**
   * Follows 2131165459 after a gap; with the next field, 2131165491, it ends the class's values at
   * the largest one.
   */
  public final static int tooltip_frame_dark = 2131165490;
  public final static int tooltip_frame_light = 2131165491;
  
  /**
   * Runs once, when the class is initialized, before any of the blank finals above can be read
   * from another class; each assignment targets a distinct field, which the definite-assignment
   * rules require.
   */
  static
  {
    // Sets the smallest value in the class, 2131165192, one below the inline 2131165193 of the
    // second field.
    abc_ab_share_pack_mtrl_alpha = 2131165192;
    abc_btn_borderless_material = 2131165194;
    abc_btn_check_material = 2131165195;
    abc_btn_check_material_anim = 2131165196;
    abc_btn_colored_material = 2131165199;
    abc_btn_default_mtrl_shape = 2131165200;
    abc_btn_radio_material = 2131165201;
    abc_btn_radio_material_anim = 2131165202;
    abc_cab_background_internal_bg = 2131165207;
    abc_cab_background_top_material = 2131165208;
    abc_cab_background_top_mtrl_alpha = 2131165209;
    abc_dialog_material_background = 2131165211;
    abc_edit_text_material = 2131165212;
    abc_ic_commit_search_api_mtrl_alpha = 2131165216;
    abc_ic_menu_copy_mtrl_am_alpha = 2131165218;
    abc_ic_menu_cut_mtrl_alpha = 2131165219;
    abc_ic_menu_paste_mtrl_am_alpha = 2131165221;
    abc_ic_menu_selectall_mtrl_alpha = 2131165222;
    abc_ic_menu_share_mtrl_alpha = 2131165223;
    abc_list_divider_mtrl_alpha = 2131165235;
    abc_menu_hardkey_panel_mtrl_mult = 2131165246;
    abc_popup_background_mtrl_mult = 2131165247;
    abc_ratingbar_indicator_material = 2131165248;
    abc_ratingbar_material = 2131165249;
    abc_ratingbar_small_material = 2131165250;
    abc_seekbar_thumb_material = 2131165256;
    abc_seekbar_tick_mark_material = 2131165257;
    abc_seekbar_track_material = 2131165258;
    abc_spinner_mtrl_am_alpha = 2131165259;
    abc_spinner_textfield_background_material = 2131165260;
    abc_switch_thumb_material = 2131165261;
    abc_switch_track_mtrl_alpha = 2131165262;
    abc_tab_indicator_material = 2131165263;
    abc_text_cursor_material = 2131165265;
    abc_text_select_handle_left_mtrl_dark = 2131165266;
    abc_text_select_handle_left_mtrl_light = 2131165267;
    abc_text_select_handle_middle_mtrl_dark = 2131165268;
    abc_text_select_handle_middle_mtrl_light = 2131165269;
    abc_text_select_handle_right_mtrl_dark = 2131165270;
    abc_text_select_handle_right_mtrl_light = 2131165271;
    abc_textfield_activated_mtrl_alpha = 2131165272;
    abc_textfield_default_mtrl_alpha = 2131165273;
    abc_textfield_search_activated_mtrl_alpha = 2131165274;
    abc_textfield_search_default_mtrl_alpha = 2131165275;
    // Sets 2131165276, the slot just below the inline 2131165277 of abc_vector_test, so the run
    // from 2131165192 to 2131165277 has no holes.
    abc_textfield_search_material = 2131165276;
  }
}
