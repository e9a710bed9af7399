package day.inc.all.attitude.status;

import java.util.ArrayList;

// One app of the gift screen
public class GiftData extends StartActivity.AdData {

	public static ArrayList<GiftData> arrAdListData = new ArrayList<GiftData>();

	public static ArrayList<GiftData> getArrAdListData() {
		return arrAdListData;
	}

	public static void setArrAdListData(ArrayList<GiftData> arrAdListData) {
		GiftData.arrAdListData = arrAdListData;
	}
}
