// Stand-in for the Bukkit API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> commands;

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.commands = List.of();
    }

    /** Reads name, version, main and the command names from a plugin.yml. */
    public PluginDescriptionFile(InputStream pluginYml) {
        Map<String, Object> values = new Yaml().load(pluginYml);
        // A missing key gives the text null here, unlike Bukkit, which rejects a plugin.yml
        // lacking name, version or main.
        name = String.valueOf(values.get("name"));
        version = String.valueOf(values.get("version"));
        main = String.valueOf(values.get("main"));
        Object declared = values.get("commands");
        commands = declared instanceof Map<?, ?> map ? map.keySet().stream().map(String::valueOf).toList() : Collections.emptyList();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getCommands() {
        return commands;
    }
}
