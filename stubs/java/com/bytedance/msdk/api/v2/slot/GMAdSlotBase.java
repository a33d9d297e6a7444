// Stand-in for the GroMore (msdk) mediation SDK's base of the public slot builders; the mediation
// layer only keeps a reference to the slot it loads for.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBase {
}
