// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, String> values;

	public FileConfiguration(InputStream in) { values = new Yaml().load(in); }
	/**
	 * Top-level keys only; Bukkit resolves dotted paths into sections.
	 */
	public String getString(String path) { return values.get(path); }
}
