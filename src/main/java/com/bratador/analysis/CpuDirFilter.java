package com.bratador.analysis;

import java.io.File;
import java.io.FileFilter;

/**
 * The cpu0, cpu1… folders of /sys/devices/system/cpu: one per core.
 */
class CpuDirFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
