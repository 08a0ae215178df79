/*
 * Copies the app's "mpos-db" database file, found through Context.getDatabasePath, to or from a
 * path given by the caller, and deletes aged files from a folder. backup and bufferedBackup write
 * the database out to outFileName, and restore overwrites the database file with the contents of
 * inFileName. Each copy method returns false rather than throwing when any step fails.
 * deleteOldFiles works on its own and shares no state with the copy methods.
 */
package com.telnoria.mpos.db

import android.content.Context

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date

import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.AgeFileFilter
import org.apache.commons.io.filefilter.TrueFileFilter

class DBBackup(val context: Context){

    /**
     * Copies the file byte for byte through a 1 KB buffer, exactly as it is on disk. Any exception
     * is printed and turned into false. The use blocks close both streams even when the copy fails
     * partway.
     */
    fun backup(outFileName: String):Boolean{
        val inputPath = context.getDatabasePath("mpos-db").toString()
        var success = true
        try {
            val dbFile = File(inputPath)
            dbFile.inputStream().use { fis ->

            FileOutputStream(outFileName).use { output ->
            val buffer = ByteArray(1024)
            // read returns -1 at end of file, which ends the loop, so an empty database file gives
            // an empty copy.
            var length = fis.read(buffer)
            while (length > 0) {
                output.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            output.flush()
            output.close()
            fis.close()
            }
            }
        }
        catch (e:Exception) {
            e.printStackTrace()
            success = false
        }
        return success
    }


    /**
     * Does the same copy through buffered streams. The nested finally blocks close the output,
     * then the buffered input, then the raw stream, even when a write throws. A missing output
     * folder makes FileOutputStream throw, and every exception here returns false without any log
     * output.
     */
    fun bufferedBackup(outFileName: String):Boolean{
        try {
            val inputPath = context.getDatabasePath("mpos-db").toString()

            val inputDB = File(inputPath)
            val `is` = FileInputStream(inputDB)
            val output: OutputStream
            try {
                val input = BufferedInputStream(`is`)
                try {
                    output = BufferedOutputStream(FileOutputStream(outFileName))
                    try {
                        val buffer = ByteArray(1024)
                        // transfer bytes from the inputfile to the outputfile
                        var length = input.read(buffer)
                        while (length > 0) {
                            output.write(buffer, 0, length)
                            length = input.read(buffer)
                        }
                        output.flush()
                    } finally {

                        output.close()
                    }
                } finally {
                    /*
                      * Close the streams
                     */
                    input.close()
                }
            } finally {
                `is`.close()
            }
        }catch (e:Exception){
            return false
        }
        return true
    }

    /**
     * Reverses backup with a 2 KB buffer: FileOutputStream truncates the database file, then
     * refills it with the bytes of inFileName. A missing input file throws before the database is
     * opened for writing, so the database stays untouched. A failure during the copy leaves it
     * partly written.
     */
    fun restore(inFileName: String):Boolean{
        var success = true
        try {
            val outputPath = context.getDatabasePath("mpos-db").toString()

            val dbFile = File(inFileName)
            dbFile.inputStream().use { fis ->
            FileOutputStream(outputPath).use { output ->
            val size = dbFile.length()
            val buffer = ByteArray(2048)
            var length = fis.read(buffer)
            while (length > 0) {
                output.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            output.flush()
            output.close()
            fis.close()
            }
            }
        }
        catch (e:Exception) {
            e.printStackTrace()
            success = false
        }
        return success
    }

    /**
     * Deletes every file in dir and its subfolders whose last-modified time is at or before now
     * minus daysToRemainFiles days; deleteQuietly skips any file it cannot remove. If dir does not
     * exist, it is created and nothing is deleted. Example: 7 days gives a cutoff 604,800,000 ms
     * back, and 0 removes every file present.
     */
    fun deleteOldFiles(dir: String, daysToRemainFiles: Int) {
        // computed in Long so that longer retention periods don't overflow
        val differenceDate = System.currentTimeMillis() - (daysToRemainFiles.toLong()*24 * 60 * 60 * 1000)
        val date = Date(differenceDate)

        val outputFolder = File(dir)
        if (outputFolder.exists()){
            val listFiles = FileUtils.listFiles(File(dir), AgeFileFilter(date), TrueFileFilter.TRUE)
            for (f in listFiles) {
                FileUtils.deleteQuietly(f)
            }
        }else{
            outputFolder.mkdirs()
        }
    }

}
