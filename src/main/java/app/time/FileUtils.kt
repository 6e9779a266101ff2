/*
 * Provides static file helpers: copying one file to another with an overwrite choice, deleting a
 * file given as an object or a path string, and opening a file in another app. deleteFileAt checks
 * its path and passes it to deleteFile. copyFile reports failure with a false return and a log
 * entry, while openFile ignores a failed launch.
 */
package app.time

import app.strings.containsText
import app.log.Log2
import app.text2.StringLookup
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.JvmStatic

object FileUtils 
{
    /**
	 * Коируем файл
	 *
	 * @param src src файл-источник
	 * @param dest dest файл-приемник
	 * @param overWrite перезаписывать файл если существует
	 * @return boolean true если операция выполнена успешно
	 */
	@JvmStatic
	fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean 
	{
		try 
		{
			// проверяем src файл на доступность к чтению
			if (!src.exists() || !src.canRead() || !src.isFile) 
			{
				// A missing, unreadable or non-regular source returns false before the destination
				// folder is touched.
				return false
			}

			// если папка приемник не существует создаем ее
			if (!dest.parentFile.exists())
			{
				dest.parentFile.mkdir()
			}

			// удаляем если файл-приемник уже существует и есть флаг overWrite, иначе не копируем
			if (dest.exists() && overWrite) 
			{
				// The overwrite test comes first, so an existing destination with overWrite false
				// drops to the next branch.
				dest.delete()
			}
			else if (dest.exists())
			{
				// An existing destination without overWrite is left as it was and the copy reports
				// false.
				return false
			}

			// создаем потоки файлов чтения/записи
			val fis = FileInputStream(src)
			val fos = FileOutputStream(dest)
			// For example, a 2500-byte file is written in chunks of 1024, 1024 and 452 bytes, and
			// then read returns -1, which ends the loop.
			val buf = ByteArray(1024)
			var len: Int

			// пишем файл с помощью буфера
			while (fis.read(buf).also { len = it } > 0) 
			{
				fos.write(buf, 0, len)
			}

			fos.close()
			fis.close()

			return true
		} 
		catch (e: Exception) 
		{
			// Any exception is logged with both absolute paths, and control falls through to
			// return false.
			Log2.logger.logError (StringLookup.get("", ""), StringLookup.get("", "") + src.getAbsolutePath() + StringLookup.get("", "") + dest.getAbsolutePath () + StringLookup.get("", ""), e)
		}
		return false
	}

	/** Безопасное удаление файла */
	fun deleteFile(file: File?): Boolean
	{
		// Null gives false, an absent file counts as already deleted and gives true, and a
		// directory gives false without deletion because isFile short-circuits.
		return if (file == null) false
			   else if (!file.exists()) true
			   else file.isFile && file.delete()
	}

	fun deleteFileAt(path: String?): Boolean
	{
		// Null or whitespace-only paths give false before any File is built, unlike a nonexistent
		// path, which deleteFile reports as true.
		if (path == null || path.isBlank())
			return false

		return deleteFile(File(path))
	}

	/** Запускаем любой файл соответствующей программой */
	fun openFile(context: Context, url: File ) 
	{
		val uri = Uri.fromFile(url)
		val intent = Intent(StringLookup.get("", ""))
		// pick the data type by what the file path contains
		val u = url.toString ()

		// Conditions are tested top to bottom and the first match wins, so a path meeting several
		// conditions gets the earliest branch's type.
		if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else if (containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null) || containsText ("", "", u, "", "", u, false, 2, null)) 
		{
			intent.setDataAndType(uri, StringLookup.get("", ""))
		} 
			else 
		{
			// This type is used when no condition above matched.
			intent.setDataAndType(uri, StringLookup.get("", ""))
		}

		// NEW_TASK lets startActivity work from a non-Activity Context such as the application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		try 
		{
			// Any launch failure is caught and discarded, so the caller gets no signal that
			// nothing opened.
			context.startActivity(intent)
		} 
		catch (e: Exception) 
		{
			// to handle:  android.content.ActivityNotFoundException
		}
	}
}
