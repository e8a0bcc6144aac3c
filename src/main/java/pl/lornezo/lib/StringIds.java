/*
 * Maps names of text entries to int ids. UpdateService passes lib_notification_new_version to
 * getText to build its notification, so these values are string resource ids. The entries fall
 * into three groups: auth_client messages, common_google_play_services texts for the install,
 * enable, update, invalid-account, network and unsupported cases, and lib_ texts for the icon
 * description, the likeit sharing options and the loading and new-version messages.
 */
package pl.lornezo.lib;

/**
 * Internal id struct
 */
public final class StringIds {

  /**
   * The auth_client titles cover enabling, installation, update and bad version, while the two
   * _msg entries hold the notification text and the requested-by text.
   */
  public static final int auth_client_needs_enabling_title = 0x7f060015;

  public static final int auth_client_needs_installation_title = 0x7f060016;

  public static final int auth_client_needs_update_title = 0x7f060017;

  public static final int auth_client_play_services_err_notification_msg = 0x7f060018;

  public static final int auth_client_requested_by_msg = 0x7f060019;

  public static final int auth_client_using_bad_version_title = 0x7f060014;

  public static final int common_google_play_services_enable_button = 0x7f060006;

  public static final int common_google_play_services_enable_text = 0x7f060005;

  public static final int common_google_play_services_enable_title = 0x7f060004;

  public static final int common_google_play_services_install_button = 0x7f060003;

  /**
   * Only the install text has separate phone and tablet entries; the install title and the install
   * button have a single entry each.
   */
  public static final int common_google_play_services_install_text_phone = 0x7f060001;

  public static final int common_google_play_services_install_text_tablet = 0x7f060002;

  public static final int common_google_play_services_install_title = 0x7f060000;

  public static final int common_google_play_services_invalid_account_text = 0x7f06000c;

  public static final int common_google_play_services_invalid_account_title = 0x7f06000b;

  public static final int common_google_play_services_network_error_text = 0x7f06000a;

  public static final int common_google_play_services_network_error_title = 0x7f060009;

  public static final int common_google_play_services_unknown_issue = 0x7f06000d;

  public static final int common_google_play_services_unsupported_date_text = 0x7f060010;

  public static final int common_google_play_services_unsupported_text = 0x7f06000f;

  public static final int common_google_play_services_unsupported_title = 0x7f06000e;

  public static final int common_google_play_services_update_button = 0x7f060011;

  public static final int common_google_play_services_update_text = 0x7f060008;

  public static final int common_google_play_services_update_title = 0x7f060007;

  public static final int common_signin_button_text = 0x7f060012;

  public static final int common_signin_button_text_long = 0x7f060013;

  public static final int lib_default_icon_content_description = 0x7f06001a;

  /**
   * The lib_likeit entries are listed alphabetically, not by value, so their numbers run out of
   * order.
   */
  public static final int lib_likeit_donate_bitcoin = 0x7f060020;

  public static final int lib_likeit_facebook = 0x7f06001d;

  public static final int lib_likeit_google_play = 0x7f06001b;

  public static final int lib_likeit_google_plus = 0x7f06001c;

  public static final int lib_likeit_loading_app = 0x7f060022;

  public static final int lib_likeit_nasza_klasa = 0x7f06001f;

  public static final int lib_likeit_share_text = 0x7f060021;

  public static final int lib_likeit_twitter = 0x7f06001e;

  /**
   * UpdateService.showUpdateNotification reads this id for both the notification text and the
   * ticker text.
   */
  public static final int lib_notification_new_version = 0x7f060023;
}
