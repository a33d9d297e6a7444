/*
 * Fetches the same settings document used for upgrade checks. When its status field equals 1, it
 * copies one nested object, as JSON text, into ShareHelper's last-key storage; any missing level
 * ends the run quietly.
 */
package app.image;

import app.account.ShareHelper;
import app.net.HttpClient;

import org.json.JSONObject;

public class UpgradeConfigReporter implements Runnable{



	@Override
	public void run() {
		JSONObject jsonObject = HttpClient.getJson(UrlBuilder.buildSettingsUrl(), true);
		if (jsonObject != null && jsonObject.optInt(decode(0, 6, -20423)) == 1)
		{
			JSONObject appObj = jsonObject.optJSONObject(decode(6, 10, -21315));
			if (appObj == null)
				return;
			JSONObject versionConfigObj = appObj.optJSONObject(decode(10, 12, -20567));
			if (versionConfigObj == null)
				return;
			// The value is saved as the object's JSON text; if the object is absent, the
			// previously stored value is left as it is.
			JSONObject keyObj = versionConfigObj.optJSONObject(decode(12, 20, -17757));
			if(keyObj != null)
			ShareHelper.setLastKey(keyObj.toString());
			
		}
	}
	
	

    public UpgradeConfigReporter(UpgradeManager upgradeManager) {
    }



	private static String decode(int start, int end, int key){char[] buffer = new char[end - start];for(int i = 0; i < (end - start); i++){buffer[i] = (char)(encodedStrings[start + i] ^ key);}return new String(buffer);}private static short[] encodedStrings = {-20406,-20403,-20392,-20403,-20404,-20406,-21287,-21284,-21303,-21284,-20536,-20525,-17709,-17719,-17727,-17668,-17728,-17716,-17715,-17723};
}
