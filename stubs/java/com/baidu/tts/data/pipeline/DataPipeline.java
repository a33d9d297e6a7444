package com.baidu.tts.data.pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the speech SDK's data pipeline: input passes through each stage in turn once the
 * pipeline is started.
 */
public class DataPipeline<I, O> {

    /** One stage of the pipeline. */
    public interface Stage {
        Object process(Object data);
    }

    private final List<Stage> stages = new ArrayList<Stage>();
    private boolean started;

    public void addStage(Stage stage) {
        stages.add(stage);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    @SuppressWarnings("unchecked")
    public O process(I input) {
        Object data = input;
        if (started) {
            for (Stage stage : stages) {
                data = stage.process(data);
            }
        }
        return (O) data;
    }
}
