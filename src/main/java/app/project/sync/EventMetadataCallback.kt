package app.project.sync

import android.database.sqlite.SQLiteDatabase

import canvas.sync.ResultCallback

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.model.project.ProjectModel

import java.util.HashMap

import w7.s_2

/**
 * One object serves both interfaces. apply() casts the two fields to d8.n and s_2, and onResult()
 * casts them to ProjectCloudSync and ProjectModel, so the wrong pairing throws ClassCastException.
 */
class EventMetadataCallback(
    val projectSync: Any,
    val projectModel: Any
) : ResultCallback<Boolean?>, d8.n.a_2<SQLiteDatabase, Any> {

    override fun apply(sqLiteDatabase: SQLiteDatabase): Any {
        val eventStore = projectSync as d8.n
        val transportContext = projectModel as s_2
        val config = eventStore.d
        // First loads up to config.c() events for the given context, then fills the remaining
        // capacity from the other priorities.
        val events = eventStore.s(sqLiteDatabase, transportContext, config.c())
        val priorities = t7.d_2.values()
        var index = 0
        for (priority in priorities) {
            if (priority != transportContext.d()) {
                // Example: with a limit of 100 and 70 events loaded, the next priority is asked
                // for at most 30.
                val remaining = config.c() - events.size
                if (remaining <= 0) {
                    break
                }
                val contextBuilder = s_2.a()
                contextBuilder.b(transportContext.b())
                contextBuilder.c(priority)
                contextBuilder.b = transportContext.c()
                events.addAll(eventStore.s(sqLiteDatabase, contextBuilder.a(), remaining))
            }
        }
        val hashMap = HashMap<Any?, Any?>()
        // Builds a selection such as "event_id IN (4,7,9)".
        val builder = StringBuilder("event_id IN (")
        while (index < events.size) {
            builder.append((events[index] as d8.j_2).b())
            if (index < events.size - 1) {
                builder.append(',')
            }
            index++
        }
        val selection = builder.append(')')
        d8.n.v(
            sqLiteDatabase.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null),
            androidx.compose.ui.graphics.colorspace.h_2(hashMap)
        )
        // Events that have metadata are replaced in place by copies that carry it; the others are
        // left as they are.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as d8.j_2
            if (!hashMap.containsKey(event.b())) {
                continue
            }
            val eventBuilder = event.a().i()
            for (metadata in hashMap[event.b()] as Set<d8.n.b_2>) {
                eventBuilder.a(metadata.a, metadata.b)
            }
            iterator.set(d8.b_2(event.b(), event.c(), eventBuilder.b()))
        }
        return events
    }

    override fun onResult(fetchBooleanValue: Boolean?) {
        val sync = projectSync as ProjectCloudSync
        val project = projectModel as ProjectModel
        // true marks the project ready; false uploads the converted cloud model.
        if (fetchBooleanValue as Boolean) {
            sync.notifyProjectReady(project.getUUID())
        } else {
            val model: CloudProjectModel = ProjectModelFactory.toCloudProjectModel(project)
            sync.cloudProjectHandler.upload(
                model,
                androidx.navigation.ui.c(3, sync, project)
            )
        }
    }
}
