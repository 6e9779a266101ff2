package calendar.events

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import app.config.AppContextUtil

import text.StringLookup.s

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

object CalendarReminders {

    @JvmField
    val TAG_LABEL = s("", "")
    const val REQUEST_CODE_PERMISSIONS = 12345

    // Função pública para adicionar eventos
    fun addEvent(context: Context?, eventTitle: String, description: String, startTime: Long, endTime: Long, location: String) {
        // 0. Verificar contexto nulo
        if (context == null) {
            return
        }

        // 1. Validação de entradas
        if (eventTitle.isEmpty() || description.isEmpty()) {
            return
        }

        // 2. Verificar se há ID de calendário
        if (!hasCalendarAccess(context)) {
            return
        }

        // 3. Fuso horário
        val timeZone = TimeZone.getDefault()

        // 4. Valores padrão para tempos
        var finalStartTime = startTime
        var finalEndTime = endTime
        if (finalStartTime == 0L) finalStartTime = Calendar.getInstance().timeInMillis
        if (finalEndTime == 0L) finalEndTime = finalStartTime + DEFAULT_DURATION_MILLIS

        // 5. Verificar se o evento já existe
        val selection = s("", "")
        val selectionArgs = arrayOf(finalStartTime.toString(), finalEndTime.toString(), eventTitle, description, location, timeZone.id)
        if (eventExists(context, selection, selectionArgs)) {
            return
        }

        // 6. Inserir evento
        try {
            val values = ContentValues().apply {
                put(s("", ""), finalStartTime.toString())
                put(s("", ""), finalEndTime.toString())
                put(s("", ""), eventTitle)
                put(s("", ""), description)
                put(s("", ""), 1)
                put(s("", ""), location)
                put(s("", ""), timeZone.id)
            }

            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            val eventId = ContentUris.parseId(uri!!)

            if (eventId == 0L) {
                return
            }

            // 7. Inserir lembrete
            val reminderValues = ContentValues().apply {
                put(s("", ""), eventId)
                put(s("", ""), 0)
                put(s("", ""), CalendarContract.Reminders.METHOD_ALERT)
            }

            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        } catch (e: Exception) {
        }
    }

    // Função pública para gerar mensagens de lembrete
    fun scheduleEvents(context: Context?, isCharge: Boolean) {
        val messages = if (isCharge) chargeMessages else normalMessages
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        val name = AppContextUtil.getConfigOrDefault().appName
        val logBase = s("", "")

        for (i in 0 until 7) {
            cal.set(Calendar.HOUR_OF_DAY, 21)
            cal.set(Calendar.MINUTE, 0)
            cal.add(Calendar.MINUTE, Random().nextInt(21) - 10)
            cal.add(Calendar.DAY_OF_MONTH, 1)

            val msg = String.format(Locale.getDefault(), messages[i], name)

            addEvent(
                context,
                msg,
                msg + logBase,
                cal.timeInMillis,
                cal.timeInMillis + DEFAULT_DURATION_MILLIS,
                name
            )
        }
    }

    // --- MÉTODOS AUXILIARES ---

    fun eventExists(context: Context, selection: String, selectionArgs: Array<String>): Boolean {
        val cursor = context.contentResolver.query(CalendarContract.Events.CONTENT_URI, null, selection, selectionArgs, null)
        val exists = cursor?.count!! > 0
        cursor?.close()
        return exists
    }

    fun hasCalendarAccess(context: Context): Boolean {
        if (queryFirstCalendarId(context) >= 0) return true
        val newCalendarId = createCalendar(context)
        if (newCalendarId < 0) return false
        return queryFirstCalendarId(context) >= 0
    }

    fun checkAccess(context: Context?) = hasPermissions(context)

    fun canAccessCalendar(context: Context?) = hasPermissions(context)

    fun hasPermissions(context: Context?): Boolean {
        if (context == null) return false
        val calendarWrite = ContextCompat.checkSelfPermission(context, s("", "")) == PackageManager.PERMISSION_GRANTED
        val calendarRead = ContextCompat.checkSelfPermission(context, s("", "")) == PackageManager.PERMISSION_GRANTED
        return calendarWrite && calendarRead
    }

    fun queryFirstCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)
        return try {
            if (cursor == null || cursor.count <= 0) return -1
            cursor.moveToFirst()
            val idIndex = cursor.getColumnIndex(s("", ""))
            if (idIndex < 0) return -1
            cursor.getInt(idIndex)
        } catch (e: Exception) {
            -1
        } finally {
            cursor?.close()
        }
    }

    fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val values = ContentValues().apply {
            put(s("", ""), s("", ""))
            put(s("", ""), s("", ""))
            put(s("", ""), s("", ""))
            put(s("", ""), s("", ""))
            put(s("", ""), 1)
            put(s("", ""), 0xFF0000FFL)
            put(s("", ""), CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(s("", ""), 1)
            put(s("", ""), timeZone.id)
            put(s("", ""), s("", ""))
            put(s("", ""), 0)
        }

        var uri = CalendarContract.Calendars.CONTENT_URI
        uri = uri.buildUpon()
            .appendQueryParameter(s("", ""), s("", ""))
            .appendQueryParameter(s("", ""), s("", ""))
            .appendQueryParameter(s("", ""), s("", ""))
            .build()

        val result = context.contentResolver.insert(uri, values)
        return result?.let { ContentUris.parseId(it) } ?: -1
    }

    fun requestPermissions(activity: Activity?) {
        if (activity == null) {
            return
        }

        ActivityCompat.requestPermissions(
            activity,
            arrayOf(s("", ""), s("", "")),
            REQUEST_CODE_PERMISSIONS
        )
    }

    fun isEnabled(context: Context?): Boolean {
        return true
    }

    // Constantes
    const val DEFAULT_DURATION_MILLIS = 59L * 60 * 1000

    @JvmField
    val chargeMessages = listOf(
        s("", ""),
        s("", ""),
        s("", ""),
        s("", ""),
        s("", ""),
        s("", ""),
        s("", "")
    )

    @JvmField
    val normalMessages = listOf(
        s("", ""),
        s("", ""),
        s("", ""),
        s("", ""),
        s("", ""),
        s("", ""),
        s("", "")
    )
}
