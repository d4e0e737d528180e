// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{

	/**
	 * Flat keys: a dotted path is one key here, while real Bukkit splits paths at dots into nested
	 * sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	
	// empty while the file is missing
	public static FileConfiguration loadConfiguration(File file){
		FileConfiguration c = new YamlConfiguration();
		try (FileReader r = new FileReader(file)) {
			Map<String, Object> m = new Yaml().load(r);
			if(m != null) c.values.putAll(m);
		} catch (IOException e) { }
		return c;
	}
	
	public boolean contains(String path){
		return values.containsKey(path);
	}
	
	public int getInt(String path){
		Object v = values.get(path);
		return v instanceof Number ? ((Number)v).intValue() : 0;
	}
	
	public void set(String path, Object value){
		values.put(path, value);
	}
	
	public void save(File file) throws IOException{
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(o).dump(values).getBytes(StandardCharsets.UTF_8));
	}
}
