// Stand-in for a player on a Bukkit server: a name, a place, a game mode, the permissions a run
// grants, the messages received and a 36-slot inventory.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
    private final String name;
    private final Location location;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new StandInInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private String customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean silent;
    private boolean visualFire;
    private boolean invisible;
    private int freezeTicks;
    private double health = 20;

    public StandInPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** Every message sent to this player, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only strings granted by addPermission count; Bukkit also honours operator status and
        // permission defaults.
        return permissions.contains(permission);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        // Gives the stored Location itself, not the fresh copy Bukkit gives on each call.
        return location;
    }

    @Override
    public void remove() {
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    @Override
    public boolean isGlowing() {
        return glowing;
    }

    @Override
    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    @Override
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public boolean isVisualFire() {
        return visualFire;
    }

    @Override
    public void setVisualFire(boolean fire) {
        visualFire = fire;
    }

    @Override
    public boolean isFrozen() {
        // True from one tick here; Bukkit reports frozen only once the ticks reach the full
        // freezing time.
        return freezeTicks > 0;
    }

    @Override
    public int getFreezeTicks() {
        return freezeTicks;
    }

    @Override
    public void setFreezeTicks(int ticks) {
        freezeTicks = ticks;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // No range check here; Bukkit throws IllegalArgumentException for health below 0 or above
        // the maximum.
        this.health = health;
    }

    @Override
    public boolean isInvisible() {
        return invisible;
    }

    @Override
    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }
}
