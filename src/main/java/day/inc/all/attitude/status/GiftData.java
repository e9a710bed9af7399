/*
 * Keeps the gift screen's apps in one process-wide static list that callers read and replace
 * whole; entries inherit their names from StartActivity.AdData.
 */
package day.inc.all.attitude.status;

import java.util.ArrayList;

// One app of the gift screen
public class GiftData extends StartActivity.AdData {

	public static ArrayList<GiftData> arrGiftData = new ArrayList<GiftData>();

	public static ArrayList<GiftData> getArrGiftData() {
		return arrGiftData;
	}

	public static void setArrGiftData(ArrayList<GiftData> arrGiftData) {
		GiftData.arrGiftData = arrGiftData;
	}
}
