package com.alretia.videoplayer.bean;

import java.io.Serializable;

// GEN
public class RankCategory implements Serializable {


}
