/*
 * Holds the server endpoints, the displayed app name and the ad unit IDs that the download tasks
 * and SecondActivity read, all as public non-final static strings.
 */
package day.inc.all.attitude.status;

public class Constant {
		
	public static String list_link = "http://apps.example/www/get_sayari_app_ad_list.php";
	public static String main_icon_link = "http://apps.example/www/get_sayari_app_ad.php";
	public static String gift_link = "http://apps.example/www/get_sayari_app_ad_gift.php";
	
	public static String app_name = "Attitude Status";
	public static String BANNER_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
