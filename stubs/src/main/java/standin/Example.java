// The start: does a Bukkit server's part for one catch and one respawn with the plug-in that is on
// the classpath, prints what happened, then stops the way a server does.
package standin;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("stand-in-server").toFile();
        Server server = new Server(folder);
        PluginManager plugins = server.getPluginManager();
        Plugin plugin = plugins.loadPlugin(Example.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugins.enablePlugin(plugin);

        World world = new World("world");
        StandInPlayer player = new StandInPlayer("Steve", new Location(world, 0, 64, 0));
        player.addPermission("mobstoeggs.catch.cow");
        server.addPlayer(player);
        Entity cow = world.spawnEntity(new Location(world, 4, 64, 0), EntityType.COW, false);
        cow.setCustomName("Bessie");
        cow.setGlowing(true);
        System.out.println("A cow: " + cow);

        server.dispatchCommand(server.getConsoleSender(), "mte give Steve 3");
        Snowball capsule = (Snowball) world.spawnEntity(player.getLocation(), EntityType.SNOWBALL, false);
        capsule.setShooter(player);
        plugins.callEvent(new ProjectileLaunchEvent(capsule));
        ItemStack held = player.getInventory().getItemInMainHand();
        // A real server takes the thrown item from a survival player's hand by itself; here the
        // run lowers the held amount.
        held.setAmount(held.getAmount() - 1);
        plugins.callEvent(new ProjectileHitEvent(capsule, cow));
        // Bukkit removes a snowball that has hit by itself; here the run removes it.
        capsule.remove();

        System.out.println("Steve was told: " + player.getMessages());
        Item dropped = (Item) world.getEntities().stream().filter(entity -> entity instanceof Item).findFirst().orElseThrow();
        ItemStack egg = dropped.getItemStack();
        System.out.println("The egg that dropped: " + egg);

        dropped.remove();
        player.getInventory().setItemInMainHand(egg);
        Block ground = world.getBlockAt(2, 63, 0);
        ground.setType(Material.GRASS_BLOCK);
        plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getInventory().getItemInMainHand(), ground));
        for (Entity entity : world.getEntities()) {
            System.out.println("Came back at " + entity.getLocation() + ": " + entity);
        }
        System.out.println("Eggs left in Steve's hand: " + player.getInventory().getItemInMainHand().getAmount());

        plugins.disablePlugin(plugin);
        System.exit(0);
    }
}
