// Stand-in for a player's inventory on a Bukkit server: 36 slots, the first one held in the main
// hand. Getters give the live stack, and a stack whose amount falls to 0 leaves its slot empty.
package standin;

import java.util.HashMap;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    /**
     * Only the 36 storage slots exist here; Bukkit's player inventory also has armor and off-hand
     * slots.
     */
    private final ItemStack[] slots = new ItemStack[36];

    @Override
    public ItemStack getItem(int index) {
        if (slots[index] != null && slots[index].getAmount() <= 0) {
            slots[index] = null;
        }
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
    }

    @Override
    public ItemStack getItemInMainHand() {
        // The main hand is always slot 0 here, while in Bukkit it is the player's selected hotbar
        // slot, 0 to 8.
        ItemStack held = getItem(0);
        return held == null ? new ItemStack(Material.AIR, 0) : held;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }

    /** Fills similar stacks first, then empty slots; what does not fit comes back. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (int pass = 0; pass < 2 && remaining > 0; pass++) {
                for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                    ItemStack stack = getItem(slot);
                    if (pass == 0 && items[i].isSimilar(stack) || pass == 1 && stack == null) {
                        if (stack == null) {
                            stack = items[i].clone();
                            stack.setAmount(0);
                            slots[slot] = stack;
                        }
                        int moved = Math.min(remaining, stack.getMaxStackSize() - stack.getAmount());
                        stack.setAmount(stack.getAmount() + moved);
                        remaining -= moved;
                    }
                }
            }
            putLeftOver(leftOver, i, items[i], remaining);
        }
        return leftOver;
    }

    /** Takes each stack's amount from similar stacks; what could not be found comes back. */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                ItemStack stack = getItem(slot);
                if (items[i].isSimilar(stack)) {
                    int taken = Math.min(remaining, stack.getAmount());
                    stack.setAmount(stack.getAmount() - taken);
                    remaining -= taken;
                }
            }
            putLeftOver(leftOver, i, items[i], remaining);
        }
        return leftOver;
    }

    private static void putLeftOver(HashMap<Integer, ItemStack> leftOver, int index, ItemStack item, int remaining) {
        if (remaining > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(remaining);
            leftOver.put(index, rest);
        }
    }

    @Override
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (int slot = 0; slot < slots.length; slot++) {
            if (item.isSimilar(getItem(slot))) {
                found += slots[slot].getAmount();
            }
        }
        return found >= amount;
    }

    @Override
    public int firstEmpty() {
        for (int slot = 0; slot < slots.length; slot++) {
            if (getItem(slot) == null) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        for (int slot = 0; slot < slots.length; slot++) {
            if (getItem(slot) != null) {
                return false;
            }
        }
        return true;
    }
}
