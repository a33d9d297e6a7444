package com.baidu.tts.constants;

import com.baidu.tts.enums.AudioState;

/**
 * Stand-in for the speech SDK's synthesis result stages, set as a result's state.
 */
public class RecordStore extends AudioState {

    public static final RecordStore START = new RecordStore("START");
    public static final RecordStore DATA_ARRIVED = new RecordStore("DATA_ARRIVED");
    public static final RecordStore FINISHED = new RecordStore("FINISHED");
    public static final RecordStore PLAY_EVENT = new RecordStore("PLAY_EVENT");
    public static final RecordStore ERROR = new RecordStore("ERROR");

    private RecordStore(String name) {
        super(name, 0);
    }
}
