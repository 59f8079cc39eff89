/*
 * Both methods keep the workbook in a local and close it in finally through close, so the file
 * handle is released whether or not writing fails. writeObjListToExcel reads the file that
 * initExcel made, so initExcel has to run first for the same path.
 */
package com.raldetec.jrws.utils;

import android.content.Context;

import com.raldetec.jrws.model.CollectionModel;

import java.io.File;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Exports collected entries to an .xls file (JExcelApi): initExcel makes the file with one sheet
 * and a header row, writeObjListToExcel appends one row (name, phone) a entry.
 */
public class ExcelUtil {

    /**
     * Creates the file anew, replacing any file at that path, and puts the headers in row 0.
     * Errors are only printed; no toast is shown.
     */
    public static void initExcel(String filePath, String sheetName, String[] colName) {
        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(new File(filePath));
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int col = 0; col < colName.length; col++) {
                sheet.addCell(new Label(col, 0, colName[col]));
            }
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(workbook);
        }
    }

    public static void writeObjListToExcel(List<CollectionModel> objList, String fileName, Context c) {
        // A null or empty list returns before the file is opened and shows no toast.
        if (objList == null || objList.isEmpty()) {
            return;
        }
        WritableWorkbook workbook = null;
        try {
            File file = new File(fileName);
            // A missing or unreadable file throws here and ends in the failure toast.
            Workbook existing = Workbook.getWorkbook(file);
            // The writable workbook is a copy of the workbook just read, and it is written back
            // over the same file; the read-only workbook is closed once it has been copied.
            workbook = Workbook.createWorkbook(file, existing);
            existing.close();
            WritableSheet sheet = workbook.getSheet(0);
            // getRows gives the first empty row. With only the header row, it is 1, so the first
            // entry lands under the header.
            int row = sheet.getRows();
            for (CollectionModel model : objList) {
                sheet.addCell(new Label(0, row, model.getName()));
                sheet.addCell(new Label(1, row, model.getPhone()));
                row++;
            }
            workbook.write();
            ToastUtil.showShort("导出Excel成功：" + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("导出Excel失败");
        } finally {
            close(workbook);
        }
    }

    /**
     * Errors on close are printed and not rethrown, so a finally block never throws from here.
     */
    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
