package lib.ebook.base.app.manager;

import app.image.ReportAgent;

/**
 * Reports an in-page ad's show and close for its position through the app's report agent.
 */
public class AdReportManager {
    private static AdReportManager instance;

    public static synchronized AdReportManager getInstance() {
        if (instance == null) {
            instance = new AdReportManager();
        }
        return instance;
    }

    public void reportShow(String positionName, int adPlat) {
        ReportAgent.getInstance().reportView(true, positionName, String.valueOf(adPlat));
    }

    public void reportClose(String positionName, int scale) {
        ReportAgent.getInstance().reportClick(true, positionName, String.valueOf(scale));
    }
}
