package com.bratador.analysis;

/**
 * Mutable status holder that frame tasks queue and then update.
 */
public class WriteTask {
    enum WriteState {
        Unknown,
        Writing,
        Completed,
        Failed,
        Cancelled,

    }

    WriteState state;
}
