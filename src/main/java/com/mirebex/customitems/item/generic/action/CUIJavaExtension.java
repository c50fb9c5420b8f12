/*
 * Resolves a dotted path such as a key followed by calls, fields and indexes against objects
 * registered with with(), walking one section at a time from the object stored under the first
 * section. Each section is tried as an array or list index, a call with literal arguments, a
 * no-argument method, a public field, and finally an array's length. When a section cannot be
 * resolved by any route, parse returns null, and a key must be registered before parse can reach
 * it.
 */
package com.mirebex.customitems.item.generic.action;

import com.mirebex.customitems.Main;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves dotted paths such as {@code key.method().field.0} against objects
 * registered under keys, by calling methods, reading public fields and
 * indexing into arrays and lists.
 */
public class CUIJavaExtension {
	/**
	 * Static, so every instance shares one registry, and a later with() on the same key replaces
	 * the earlier value.
	 */
	private static Map<String, Object> map = new HashMap<>();
	
	public CUIJavaExtension with(Object value, String... keys) {
		for (String key : keys) map.put(key, value);
		return this;
	}
	
	public Object parse(String line) {
		// A dot stays unsplit when a ")" follows it with no "(" in between, so "p.get(1.5).x"
		// splits into "p", "get(1.5)" and "x".
		String[] sections = line.split("\\.(?![^(]*\\))"); // Dots inside a call's brackets stay
		Object current = map.get(sections[0]);
		if (current == null) return null;
		
		for (int i = 1; i < sections.length; i++) {
			String section = sections[i];
			try {
				if (section.matches("^\\[?[0-9]+\\]?$")) { // Try to use it as an index
					// Strips the optional brackets, so "[2]" becomes 2; an out-of-range index
					// throws and ends in the fallbacks below.
					int index = Integer.parseInt(section.replaceAll("[^0-9]", ""));
					if (current instanceof Object[]) { // Array
						current = ((Object[])current)[index];
					} else if (current instanceof List) { // List
						current = ((List<?>)current).get(index);
					}
				} else if (section.contains("(") && section.contains(")")) {
					List<Class<?>> types = new ArrayList<>();
					List<Object> values = new ArrayList<>();
					// Takes the text between the first "(" and the last ")" and splits it on
					// commas; "get()" yields one empty token, which matches no literal kind and so
					// adds no argument.
					for (String string : section.replaceAll(".+?\\((.*)\\)", "$1").split("\\s*,\\s*")) {
						if (string.contains("'") || string.contains("\"")) {
							types.add(String.class);
							values.add(string.replaceAll("^\\s*['\"](.*)['\"]\\s*$", "$1"));
						} else if (string.toLowerCase().matches("true|false")) {
							types.add(Boolean.class);
							values.add(string.equalsIgnoreCase("true"));
						} else if (string.toUpperCase().matches("^-?[0-9.]+[ILDFBS]?$")) {
							string = string.toUpperCase();
							Class<?> clazz = string.contains("L") ? Long.class :
								string.contains("D") ? Double.class :
									string.contains("F") ? Float.class :
										string.contains("B") ? Byte.class :
											string.contains("S") ? Short.class : Integer.class;
							
							types.add(clazz);
							values.add(Main.invoke(clazz.getMethod("valueOf", String.class), null, string.replaceAll("[^0-9.-]", "")));
						}
					}
					String name = section.replaceAll("^\\s*([a-zA-Z0-9_-]+).*?$", "$1");
					boolean found = false;
					// Methods are matched on their name, ignoring case, and on argument count; the
					// first whose invocation does not throw gives the result.
					for (Method method : current.getClass().getMethods()) {
						if (!method.getName().equalsIgnoreCase(name) || method.getParameterCount() != values.size()) continue;
						try {
							current = Main.invoke(method, current, values.toArray());
							found = true;
							break;
						} catch (Exception ignored) { }
					}
					if (!found) current = null;
				} else {
					// A plain section is first tried as a public no-argument method of that exact
					// name, and if that fails the catch below tries a field.
					Method method = current.getClass().getMethod(section);
					current = Main.invoke(method, current);
				}
			} catch (Exception ignored) {
				// Maybe it's a field?
				try {
					Field field = current.getClass().getField(section);
					field.setAccessible(true);
					current = field.get(current);
					field.setAccessible(false);
				} catch (Exception ignored2) {
					// Or an array?
					if (current instanceof Object[]) {
						Object[] array = (Object[]) current;
						// An array's length cannot be read through getField, so it is handled here
						// as a special case.
						if (section.equalsIgnoreCase("length")) {
							current = array.length;
						} else return null;
					} else return null;
				}
			
			}
		}
		return current;
	}
}
