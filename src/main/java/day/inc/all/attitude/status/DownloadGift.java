/*
 * Background task that posts a package name to the gift endpoint, parses the JSON reply and builds
 * one GiftData per listed app, downloading each icon bitmap on the same worker thread. The growing
 * list is passed to GiftData's static setter. When the task ends, StartActivity.gift_act is set to
 * 1, and SecondActivity checks that flag before opening GiftActivity.
 */
package day.inc.all.attitude.status;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadGift extends AsyncTask<String, Void, Bitmap> {

	int success = 0;

	ArrayList<GiftData> arr_gift = new ArrayList<GiftData>();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		// At least one argument is required; the first is sent as the pid form field.
		String packege_n = params[0];

		String json_url = Constant.gift_link;

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(json_url);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid", packege_n));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			String result = EntityUtils.toString(response.getEntity());

			JSONObject jsonObject = new JSONObject(result);

			success = jsonObject.getInt("success");
			// Any success value other than 1 leaves the list empty and publishes nothing.
			if (success == 1) {
				JSONArray app_list = jsonObject.getJSONArray("app_list");
				for (int i = 0; i < app_list.length(); i++) {
					JSONObject appObject = app_list.getJSONObject(i);

					String app_name = appObject.getString("app_name");
					String package_name = appObject
							.getString("package_name");
					String app_icon = appObject.getString("icon_url");
					GiftData gift_data = new GiftData();
					gift_data.setApp_name(app_name);
					gift_data.setPackage_name(package_name);
					gift_data.setApp_icon(app_icon);

					// Each icon URL is fetched synchronously here; an IO failure jumps to the
					// catch, so entries added before it are kept.
					Bitmap bmp = BitmapFactory.decodeStream(new URL(
							app_icon).openStream());

					gift_data.setBmp(bmp);
					arr_gift.add(gift_data);
					// Publishing after every add means the stored data includes each entry
					// finished so far, even if a later one fails.
					GiftData.setArrGiftData(arr_gift);
				}

			}

		} catch (ClientProtocolException e) {
		} catch (IOException | JSONException e) {
		}

		return null;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Because the network and JSON exceptions are caught above, this also runs after a failed
		// or unsuccessful request, so the flag shows only that the attempt ended.
		StartActivity.gift_act = 1;
	}

}
