package com.zlw.main.recorderlib.recorder;

/**
 * Stands for the zlw RecorderLib's recorder states (the library is not served).
 */
public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
