/*
 * Keeps a percentage figure current from broadcasts. The constructor registers an inner receiver
 * for one action. Each matching intent's two integer extras are turned into a whole-number
 * percentage and stored in progress. The action and extra-key strings are rebuilt at run time from
 * XOR tables. PayloadBuilder reads the value through getProgress on every build, so payloads carry
 * the percentage from the last handled broadcast, or 0 before any.
 */
package sdk.monitor.crash.core.report.payload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BatteryMonitor {

	/**
	 * Written by the receiver and read through getProgress; stays 0 until a matching broadcast
	 * arrives, or for good if registration failed.
	 */
	public int progress;
	private static short[] encoded = new short[]{(short)8122, (short)8117, (short)8127, (short)8105, (short)8116, (short)8114, (short)8127, (short)8181, (short)8114, (short)8117, (short)8111, (short)8126, (short)8117, (short)8111, (short)8181, (short)8122, (short)8120, (short)8111, (short)8114, (short)8116, (short)8117, (short)8181, (short)8089, (short)8090, (short)8079, (short)8079, (short)8094, (short)8073, (short)8066, (short)8068, (short)8088, (short)8083, (short)8090, (short)8085, (short)8092, (short)8094, (short)8095};

    // XOR-decodes the table slice [start, end) with the given key
    private static String decode(int start, int end, int key){
        // Each output char is one table entry XORed with the key, so the string has end - start
        // chars; start and end must lie within the table or the array access throws.
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }

        return new String(chars);
    };

	public BatteryMonitor(Context context){
		// Any failure to register is swallowed, so the object is still built and getProgress
		// simply keeps returning 0.
		try {
			registerReceiver(context);
		}catch(Throwable e){}
	}

	private void registerReceiver(Context context){
		BatteryReceiver batteryReceiver = new BatteryReceiver();
		context.registerReceiver(batteryReceiver, new IntentFilter(decode(0,37, 8155)));
	}

	public int getProgress() {
		return progress;
	}

	public class BatteryReceiver extends BroadcastReceiver {
		/**
		 * Shadows the outer static table of the same name, so the decode method below reads this
		 * table and not the outer one.
		 */
		private short[] encoded = new short[]{(short)26639, (short)26624, (short)26634, (short)26652, (short)26625, (short)26631, (short)26634, (short)26688, (short)26631, (short)26624, (short)26650, (short)26635, (short)26624, (short)26650, (short)26688, (short)26639, (short)26637, (short)26650, (short)26631, (short)26625, (short)26624, (short)26688, (short)26668, (short)26671, (short)26682, (short)26682, (short)26667, (short)26684, (short)26679, (short)26673, (short)26669, (short)26662, (short)26671, (short)26656, (short)26665, (short)26667, (short)26666, (short)27679, (short)27670, (short)27653, (short)27670, (short)27679, (short)28675, (short)28691, (short)28689, (short)28700, (short)28693};

		// XOR-decodes the table slice [start, end) with the given key
		private String decode(int start, int end, int key){
			char[] chars = new char[end - start];

			for(int i = 0; i < end - start; ++i) {
				chars[i] = (char)(encoded[start + i] ^ key);
			}

			return new String(chars);
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			String expectedAction = decode(0, 37, 26734);
			try{
				// Calling equals on the decoded constant, not on the intent's action, means a null
				// action just fails the match.
				if (expectedAction.equals(intent.getAction())) {
					// The two extras default to 0 and 100, so a broadcast missing both yields 0 *
					// 100 / 100 = 0.
					int current = intent.getIntExtra(decode(37, 42, 27763), 0);
					int total = intent.getIntExtra(decode(42, 47, 28784), 100);
					// Float division happens before the int cast truncates: 45 of 90 gives 4500 /
					// 90 = 50.0, stored as 50, and 7 of 9 gives 77.77, stored as 77.
					BatteryMonitor.this.progress = (int) (current * 100.0F / total);
				}
			}catch(Throwable t){

			}
		}
	}
}
