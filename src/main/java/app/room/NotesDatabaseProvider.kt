package app.room

import android.app.ActivityManager
import androidx.room.RoomOpenDelegate
import app.model.DatabaseMigration
import com.fenrotra.notes.model.NotesDatabase
import java.util.Arrays
import java.util.concurrent.Executor
import kotlin.reflect.KClass

class NotesDatabaseProvider(
    val module: NotesDatabaseModule
) : h2.d_2 {
    override fun get(): NotesDatabase {
        val context = module.contextModule.context
        if ("notes_db".isBlank()) {
            throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
        }
        val callbacks = ArrayList<Any>()
        val specs = ArrayList<Any>()
        val container = h2.c_2(3)
        val allowed = LinkedHashSet<Int>()
        val migrations = LinkedHashSet<Int>()
        val list = ArrayList<Any>()
        val cls = NotesDatabase::class
        // Only the first four entries of NotesDatabase.MIGRATIONS are copied and registered.
        val declared = Arrays.copyOf(NotesDatabase.MIGRATIONS, 4)

        // Every start and end version is collected so it can be checked against the versions in
        // `allowed`.
        for (_m in declared) {
            migrations.add(_m.startVersion)
            migrations.add(_m.endVersion)
        }

        val copied = Arrays.copyOf(declared, declared.size)
        for (_m in copied) {
            container.b(_m)
        }
        if (migrations.isNotEmpty()) {
            val _migrations = migrations.iterator()
            while (_migrations.hasNext()) {
                val _current = _migrations.next()
                // A version may not appear both in a declared migration and in `allowed`.
                // Otherwise building fails before any database work starts.
                if (allowed.contains(_current)) {
                    throw IllegalArgumentException("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: $_current")
                }
            }
        }
        val factory = n1.e_2()
        val systemService = context.getSystemService("activity")
        val manager = if (systemService is ActivityManager) systemService else null
        // The same executor is passed below for both the query and the transaction executor.
        val ioExecutor = q.b_2.c
        val conf = x0.b_2(
            context,
            "notes_db",
            factory,
            container,
            callbacks,
            false,
            if (manager != null && !manager.isLowRamDevice) x0.u_2.WRITE_AHEAD_LOGGING else x0.u_2.TRUNCATE,
            ioExecutor,
            ioExecutor,
            null,
            true,
            false,
            allowed,
            null,
            null,
            null,
            specs,
            list,
            false,
            null,
            null
        )
        // The generated implementation is named after the database class with an "_Impl" suffix.
        val type = cls.java
        // A class with no package yields an empty package name, so the lookup below uses the bare
        // generated name.
        val _package = type.`package`
        val packageName = _package?.name ?: ""
        var canonicalName: String = type.canonicalName!!
        if (packageName.isNotEmpty()) {
            // The +1 also drops the dot after the package. For example,
            // "com.fenrotra.notes.model.NotesDatabase" becomes "NotesDatabase", and a nested
            // "Outer.Inner" becomes "Outer_Inner" in the next step.
            canonicalName = canonicalName.substring(packageName.length + 1)
        }
        val replace = canonicalName.replace('.', '_')
        val replaced = "${replace}_Impl"
        val instance: Any
        try {
            val fullName: String
            if (packageName.isEmpty()) {
                fullName = replaced
            } else {
                fullName = "$packageName.$replaced"
            }
            // Passing true runs the class's static initializers. The database class's own loader
            // is used so the generated class resolves in the same loader.
            val res = Class.forName(fullName, true, type.classLoader)
            instance = res.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("Cannot find implementation for " + type.canonicalName + ". " + replaced
                    + " does not exist. Is Room annotation processor correctly configured?", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor " + type.canonicalName, e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + type.canonicalName, e)
        }
        val impl = instance as x0.v_2
        var __create: RoomOpenDelegate? = null
        impl.i = true
        try {
            __create = impl.c() as RoomOpenDelegate
        } catch (e: i2.f_2) {
            __create = null
        }
        if (__create == null) {
            x0.s_2(conf, x0.t_2(impl))
            throw NullPointerException()
        }
        impl.e = x0.s_2(conf, __create)
        impl.f = impl.b()

        // Every required auto migration spec must be supplied, and nothing else.
        val specMap = LinkedHashMap<KClass<*>, Any>()
        val requiredSpecs = impl.e() as Set<KClass<*>>
        val providedSpecs = conf.r as List<Any>
        val size = providedSpecs.size
        val usedSpecs = BooleanArray(size)
        for (spec in requiredSpecs) {
            var found = -1
            // The scan runs from the end, so when several provided specs match, the one added last
            // is used.
            for (index in providedSpecs.size - 1 downTo 0) {
                if (spec.isInstance(providedSpecs[index])) {
                    usedSpecs[index] = true
                    found = index
                    break
                }
            }
            if (found < 0) {
                throw IllegalArgumentException("A required auto migration spec (" + spec.qualifiedName
                        + ") is missing in the database configuration.")
            }
            specMap[spec] = providedSpecs[found]
        }
        // Any provided spec that no required spec matched is rejected, so extra specs fail the
        // build.
        for (index in providedSpecs.size - 1 downTo 0) {
            if (index >= size || !usedSpecs[index]) {
                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
            }
        }
        for (migration in impl.a(specMap) as List<DatabaseMigration>) {
            val from = migration.startVersion
            val to = migration.endVersion
            val holder = conf.d
            val byStart = holder.a
            // A generated migration is added only when no migration with the same start and end
            // version is registered. An explicitly supplied migration for that pair is kept.
            val containsKey = if (byStart.containsKey(from)) {
                val targets = byStart[from] as Map<*, *>? ?: emptyMap<Any, Any>()
                targets.containsKey(to)
            } else {
                false
            }
            if (!containsKey) {
                holder.b(migration)
            }
        }

        // Every required type converter must be supplied, and nothing else.
        val requiredConverters = impl.f() as Map<KClass<*>, List<KClass<*>>>
        val providedConverters = conf.q as List<Any>
        val usedConverters = BooleanArray(providedConverters.size)
        for ((key, converterClasses) in requiredConverters) {
            for (converterClass in converterClasses) {
                var found = -1
                // As with specs, the last matching converter in the list wins.
                for (index in providedConverters.size - 1 downTo 0) {
                    if (converterClass.isInstance(providedConverters[index])) {
                        usedConverters[index] = true
                        found = index
                        break
                    }
                }
                if (found < 0) {
                    throw IllegalArgumentException("A required type converter (" + converterClass.qualifiedName + ") for " + key.qualifiedName
                            + " is missing in the database configuration.")
                }
                val converter = providedConverters[found]
                impl.h.put(converterClass, converter)
            }
        }
        // Any converter that was never matched is rejected.
        for (index in providedConverters.size - 1 downTo 0) {
            if (!usedConverters[index]) {
                val converter = providedConverters[index]
                throw IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
            }
        }

        impl.c = conf.h
        impl.d = i.o_2(conf.i)
        val queryExecutor: Executor = impl.c
            ?: throw UninitializedPropertyAccessException("lateinit property internalQueryExecutor has not been initialized")
        if (queryExecutor is H2.F_2) {
            queryExecutor as H2.F_2
        }
        var scopeContext = H2.T_2(queryExecutor) + H2.y_2.a()
        // The context element is added only when the context has none under key H2.t_2.c, so an
        // existing one is kept.
        scopeContext = if (scopeContext[H2.t_2.c] == null) scopeContext + H2.a0_2(null) else scopeContext
        impl.a = M2.d_2(scopeContext)
        val transactionExecutor = impl.d
            ?: throw UninitializedPropertyAccessException("lateinit property internalTransactionExecutor has not been initialized")
        impl.b = scopeContext + H2.T_2(transactionExecutor)

        // Unwraps the configured driver chain; the results are not kept.
        val connectionManager = impl.e
            ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
        // The loop stops at the first C0.b_2, or at null once a link is not an x0.c_2.
        var driver = connectionManager.c()
        while (driver != null && driver !is C0.b_2) {
            driver = if (driver is x0.c_2) driver.a() else null
        }
        val secondManager = impl.e
            ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
        var secondDriver = secondManager.c()
        while (secondDriver != null && secondDriver !is C0.a_2) {
            secondDriver = if (secondDriver is x0.c_2) secondDriver.a() else null
        }
        return impl as NotesDatabase
    }
}
