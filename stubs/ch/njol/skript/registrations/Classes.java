// Stand-in for Skript: ch.njol.skript.registrations.Classes (registry of Skript classes by code name).
package ch.njol.skript.registrations;

import ch.njol.skript.classes.ClassInfo;
import java.util.LinkedHashMap;
import java.util.Map;

public class Classes {
    private static final Map<String, ClassInfo<?>> classInfos = new LinkedHashMap<>();

    public static <T> void registerClass(ClassInfo<T> info) {
        if (classInfos.containsKey(info.getCodeName()))
            throw new IllegalArgumentException("Can't register " + info.getC().getName() + " with the code name " + info.getCodeName() + " because that name is already used");
        classInfos.put(info.getCodeName(), info);
    }

    /** The class registered under codeName, or null. */
    public static ClassInfo<?> getClassInfoNoError(String codeName) {
        return classInfos.get(codeName);
    }
}
