/*
 * Converts the ranking response text into an AppListResponse. An object with "code" is treated as
 * a status reply and gets no items, which the loader reports as no data. An object with "results"
 * yields the paging counts and one AppInfo per element of its "item" array. Any other object gives
 * an empty response.
 */
package com.cn.dorvebex.estore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

	public static AppListResponse parseAppList(String paramString) {
		AppListResponse response = null;
		try {

			// Text that is not a JSON object, such as the "Error Response: ..." string from
			// ApiClient, throws JSONException, and the method returns null.
			JSONObject localJSONObject = new JSONObject(paramString);
			response = new AppListResponse();

			if (localJSONObject.has("code")) {
				String code = localJSONObject.optString("code");
				String msg = localJSONObject.optString("msg");
				response.setCode(code);
				response.setMsg(msg);
			} else if (localJSONObject.has("results")) {
				JSONObject lastItems = localJSONObject.optJSONObject("results");
				// Numbers are read as strings and then parsed. A missing key yields an empty
				// string and a NumberFormatException, which this method does not catch, so it
				// reaches the caller.
				response.setStartIndex(Integer.parseInt(lastItems
						.optString("startIndex")));
				response.setCurrentCount(Integer.parseInt(lastItems
						.optString("currentCount")));
				response.setItemCount(Integer.parseInt(lastItems.optString("itemCount")));
				// A missing "item" array makes optJSONArray return null, so the length() call
				// throws a NullPointerException, which is also left to the caller.
				JSONArray localJSONArray = lastItems.optJSONArray("item");

				for (int i = 0; i < localJSONArray.length(); i++) {
					AppInfo info = new AppInfo();
					JSONObject localJSONObject1 = localJSONArray
							.getJSONObject(i);
					info.setName(localJSONObject1
							.optString("appName"));
					info.setAppId(Integer.parseInt(localJSONObject1
							.optString("appId")));
					info.setIcon(localJSONObject1
							.optString("appIcon"));
					// Optional fields are set only when present. A missing appPriceUnit leaves it
					// 0, which the list shows as not purchasable.
					if (localJSONObject1.has("appPriceUnit")) {
						info
								.setPriceUnit(Integer.parseInt(localJSONObject1
										.optString("appPriceUnit")));
					}
					if (localJSONObject1.has("appPrice")) {
						info.setPrice(Float.parseFloat(localJSONObject1
								.optString("appPrice")));
					}
					if (localJSONObject1.has("appRate")) {
						info.setRate(Float.parseFloat(localJSONObject1
								.optString("appRate")));
					}
					if (localJSONObject1.has("appCategoryName")) {
						info.setCategory(localJSONObject1
								.optString("appCategoryName"));
					}
					if (localJSONObject1.has("isBuy")) {
						// parseBoolean returns true only for the text "true", ignoring case;
						// anything else gives false.
						info.setBuyable(Boolean.parseBoolean(localJSONObject1
								.optString("isBuy")));
					}
					if (localJSONObject1.has("isRecommend")) {
						info.setRecommended(Boolean
								.parseBoolean(localJSONObject1
										.optString("isRecommend")));
					}
					if (localJSONObject1.has("author")) {
						info.setAuthor(localJSONObject1
								.optString("author"));
					}

					response.addItem(info);
				}
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			response = null;
		}
		return response;
	}

}
