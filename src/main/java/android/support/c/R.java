package android.support.c;

public final class R
{
   public static final class color
   {
      public static final int notification_action_color_filter = 2131034202;
      public static final int notification_icon_bg_color = 2131034203;
      public static final int notification_material_background_media_default_color = 2131034204;
      public static final int primary_text_default_material_dark = 2131034215;
      public static final int ripple_material_light = 2131034220;
      public static final int secondary_text_default_material_dark = 2131034221;
      public static final int secondary_text_default_material_light = 2131034222;
  }
   
   public static final class id
   {
      public static final int action0 = 2131230731;
      public static final int action_container = 2131230739;
      public static final int action_divider = 2131230741;
      public static final int action_image = 2131230742;
      public static final int action_text = 2131230748;
      public static final int actions = 2131230749;
      public static final int async = 2131230768;
      public static final int blocking = 2131230774;
      public static final int cancel_action = 2131230790;
      public static final int chronometer = 2131230808;
      public static final int end_padder = 2131230833;
      public static final int forever = 2131230846;
      public static final int icon = 2131230867;
      public static final int icon_group = 2131230868;
      public static final int info = 2131230891;
      public static final int italic = 2131230898;
      public static final int line1 = 2131230908;
      public static final int line3 = 2131230909;
      public static final int media_actions = 2131230921;
      public static final int normal = 2131230953;
      public static final int notification_background = 2131230954;
      public static final int notification_main_column = 2131230955;
      public static final int notification_main_column_container = 2131230956;
      public static final int right_icon = 2131230987;
      public static final int right_side = 2131230988;
      public static final int status_bar_latest_event_content = 2131231038;
      public static final int text = 2131231052;
      public static final int text2 = 2131231054;
      public static final int time = 2131231061;
      public static final int title = 2131231062;
  }
   
   public static final class integer
   {
      public static final int cancel_button_image_alpha = 2131296258;
      public static final int status_bar_notification_info_maxnum = 2131296265;
  }
   
   public static final class layout
   {
      public static final int notification_action = 2131427378;
      public static final int notification_action_tombstone = 2131427379;
      public static final int notification_media_action = 2131427380;
      public static final int notification_media_cancel_action = 2131427381;
      public static final int notification_template_big_media = 2131427382;
      public static final int notification_template_big_media_custom = 2131427383;
      public static final int notification_template_big_media_narrow = 2131427384;
      public static final int notification_template_big_media_narrow_custom = 2131427385;
      public static final int notification_template_custom_big = 2131427386;
      public static final int notification_template_icon_group = 2131427387;
      public static final int notification_template_lines_media = 2131427388;
      public static final int notification_template_media = 2131427389;
      public static final int notification_template_media_custom = 2131427390;
      public static final int notification_template_part_chronometer = 2131427391;
      public static final int notification_template_part_time = 2131427392;
  }
}
