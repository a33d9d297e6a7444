/*
 * Runs one upgrade check in the background and stores the outcome on UpgradeManager's versionBean.
 * It fetches the matching version record, decides whether the update is forced, and works out how
 * many grace days remain. Listeners get onBegin before the work starts; afterwards UpgradeManager
 * sends onPrepare and onNewVersion from the stored bean. Preferences keep the first-detection time
 * and a per-day display count, so repeated non-forced runs limit how often the prompt is offered.
 */
package app.image;

import com.nornenix.ebook.app.bean.NewVersionBean;

import app.account.task.BackgroundTask;
import app.util.PrefsHelper;
import app.util.date.DateUtil;

public class UpgradeCheckTask extends BackgroundTask<Object>{
	
    /**
     * Manager whose listeners are notified and whose versionBean receives the decided record.
     */
    public final UpgradeManager manager;
    
    
    /**
     * When true, the display-count throttling is skipped and the bean is always assigned, with its
     * force flag copied straight from the server record.
     */
    public final boolean force;
    
	public UpgradeCheckTask(UpgradeManager m,boolean force){
		manager = m;
		this.force = force;
	}
	
	@Override
	public Object doInBackground()
	{
		// Prefix wrapped around the current date to form the per-day marker, and the preference
		// key under which those markers accumulate.
		String versionKey = decode(0, 1, -26524);
		String xskey = decode(1, 34, -21887);
		// Blocking network fetch. Null means no record qualified or the reply was unusable; the
		// task then ends without touching the manager.
		final NewVersionBean bean = UpgradeManager.fetchUpgradeBean();
		// 有数据且有新版本
		if (bean != null)
		{
			// 首次检测时间的存储键
			String lateTimeKey = decode(34, 58, -24614);
			if (force)
			{
				bean.setForce_user(bean.isForce());
				// The first time a version is seen, its detection time is saved, so later runs
				// count days from that moment and not from now.
				long latetime = PrefsHelper.getLong(lateTimeKey, 0);
				if(latetime == 0)
				{
					latetime = System.currentTimeMillis();
					PrefsHelper.putLong(lateTimeKey, latetime);
				}
				int xg_day = Math.abs(DateUtil.daysBetweenMillis(latetime, System.currentTimeMillis()));
				// Remaining grace days. For example, maxdays 7 and detection 3 days ago gives 4;
				// nothing clamps it, so it drops below zero once the period is passed.
				bean.setXgDay_user(bean.getMaxdays() - xg_day);
				UpgradeManager.assignVersionBean(manager, bean);
			}
			else
			{
				try
				{
					// 不显示次数检测
					if (bean.isForce() || PrefsHelper.getBoolean(decode(58, 83, -16775), false))
					{
						// A server-forced record, or the stored boolean flag being set, forces the
						// prompt with zero days left.
						UpgradeManager.applyUpgradeBean(manager, true, 0, bean);
					}
					else
					{
						long current_time = System.currentTimeMillis();
						long latetime = PrefsHelper.getLong(lateTimeKey, 0);
						if(latetime == 0)
						{
							latetime = System.currentTimeMillis();
							PrefsHelper.putLong(lateTimeKey, latetime);
						}
						int xg_day = Math.abs(DateUtil.daysBetweenMillis(latetime, current_time));
						// Once the elapsed days reach maxdays, the update becomes forced; with
						// maxdays 7, day 7 takes this branch.
						if(xg_day >= bean.getMaxdays())
						{
							UpgradeManager.applyUpgradeBean(manager, true, 0, bean);
						}							
						else if(force)
						{
							UpgradeManager.applyUpgradeBean(manager, false, bean.getMaxdays()-xg_day, bean);
						}
						else
						{
							String spValue = PrefsHelper.getString(xskey, "");
							// Today's marker is prefix + date + prefix. Because the stored string
							// is tested with contains and only appended to, markers for every past
							// day stay in it.
							String xsKeyDate = versionKey + DateUtil.getCurrentDate() + versionKey;
							String xsKeyCount = decode(83, 120, -19541) + xsKeyDate;
							// Prompts already shown today. The count is keyed by that day's
							// marker, so it starts again at zero on each new date.
							int spValueCount = PrefsHelper.getInt(xsKeyCount, 0);

							// 第一次显示
							if (!spValue.contains(xsKeyDate))
							{
								// First prompt of the day: offer it, append today's marker and
								// start the count at 1.
								UpgradeManager.applyUpgradeBean(manager, false, bean.getMaxdays()-xg_day, bean);
								spValue += xsKeyDate;
								PrefsHelper.putString(xskey, spValue);
								PrefsHelper.putInt(xsKeyCount, 1);
							}
							else
							{
								// 显示次数没有大于每天显示次数
								if (spValueCount < bean.getShowcounts())
								{
									// Further prompts are allowed while the count is below
									// showcounts. With showcounts 3, the counts go 1→2→3 and the
									// fourth attempt is refused, giving three per day. When
									// refused, nothing is applied and the manager keeps whatever
									// versionBean it already held.
									UpgradeManager.applyUpgradeBean(manager, false, bean.getMaxdays() - xg_day, bean);
									PrefsHelper.putInt(xsKeyCount, ++spValueCount);
								}
							}
						}
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

		}
		// The returned value is not used by this task; only the side effects on the manager
		// matter.
		return super.doInBackground();
	}

	@Override
	public void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		// Runs after doInBackground, so the listeners see the bean stored by this run, or the
		// earlier one if none was applied.
		UpgradeManager.dispatchUpgradeResult(manager);
	}
	
	@Override
	public void onPreExecute() {
		// Each listener slot may be empty, so each is checked before onBegin.
		super.onPreExecute();
		if(UpgradeManager.getMainListener(manager) != null)
			UpgradeManager.getMainListener(manager).onBegin();
		if(UpgradeManager.getReadListener(manager) != null)
			UpgradeManager.getReadListener(manager).onBegin();
		if(UpgradeManager.getSetListener(manager) != null)
			UpgradeManager.getSetListener(manager).onBegin();
	}
	
	 /**
	  * Builds a string by XOR-ing each code unit in [start, end) with key. The table belongs to
	  * this class, so the offsets only make sense here.
	  */
	 private static String decode(int start, int end, int key){char[] buffer = new char[end - start];for(int i = 0; i < (end - start); i++){buffer[i] = (char)(encodedStrings[start + i] ^ key);}return new String(buffer);}private static short[] encodedStrings = {-26559,-21806,-21807,-21794,-21806,-21815,-21810,-21802,-21794,-21804,-21807,-21818,-21805,-21824,-21819,-21820,-21794,-21803,-21816,-21812,-21820,-21794,-21810,-21809,-21811,-21800,-21794,-21819,-21824,-21800,-21794,-21814,-21820,-21800,-24695,-24694,-24699,-24695,-24686,-24683,-24691,-24699,-24689,-24694,-24675,-24696,-24677,-24674,-24673,-24699,-24690,-24685,-24681,-24673,-24699,-24687,-24673,-24701,-16854,-16855,-16858,-16854,-16847,-16842,-16850,-16858,-16852,-16855,-16834,-16853,-16840,-16835,-16836,-16858,-16833,-16842,-16853,-16838,-16836,-16858,-16846,-16836,-16864,-19464,-19461,-19468,-19464,-19485,-19484,-19460,-19468,-19458,-19461,-19476,-19463,-19478,-19473,-19474,-19468,-19484,-19483,-19474,-19473,-19478,-19470,-19468,-19464,-19485,-19484,-19460,-19468,-19480,-19484,-19458,-19483,-19457,-19468,-19488,-19474,-19470};
}
