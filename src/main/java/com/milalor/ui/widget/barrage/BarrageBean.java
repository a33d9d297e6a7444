package com.milalor.ui.widget.barrage;

import java.io.Serializable;

/**
 * One barrage (bullet comment) entry of a comic chapter, as GsonHelper.toListBarrageBean reads
 * it from the server's list and the comic reader hands it to BarrageView.addData. Its callers
 * read none of its fields, so it declares none yet.
 */
public class BarrageBean implements Serializable {
}
