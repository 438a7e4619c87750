/**
 * Holds weapon stats for nine types, 0 to 8, where type picks the base values and the step per
 * level. resetStats zeroes ammo, level and upgradeLevel, writes the base numbers, then calls
 * computeStats. That call rebuilds damage from level, and for types 1, 2, 4, 5, 7 and 8 durability
 * from upgradeLevel; each maximum is its stat plus one step. For type 5 at level 2 and
 * upgradeLevel 1: damage 25 + 7*2 = 39, maxDamage 46, durability 159, maxDurability 168, cost 350
 * + 175*2 = 700, repairCost 370. Any other type keeps its fields but still gets cost and
 * repairCost.
 */
public class Weapon extends Sprite {

    public int ammo;
    public int upgradeLevel;
    public int durability;
    public int level;
    public int damage;
    public int maxDamage;
    public int maxDurability;
    public int fireRate;
    int cost;
    int repairCost;
    public byte type;

    public Weapon() {
        active = true;
    }

    public Weapon(byte type) {
        this.type = type;
        resetStats();
    }

    public final void resetStats() {
        switch (type) {
            case 0:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 15;
                fireRate = 1;
                cost = 0;
                break;

            case 1:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 5;
                durability = 150;
                fireRate = 2;
                cost = 0;
                repairCost = 0;
                break;

            case 2:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 10;
                durability = 100;
                fireRate = 3;
                cost = 0;
                repairCost = 0;
                break;

            case 3:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 30;
                fireRate = 1;
                cost = 0;
                break;

            case 4:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 20;
                durability = 200;
                fireRate = 2;
                cost = 0;
                repairCost = 0;
                break;

            case 5:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 25;
                durability = 150;
                fireRate = 3;
                cost = 0;
                repairCost = 0;
                break;

            case 6:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 45;
                fireRate = 1;
                cost = 0;
                break;

            case 7:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 35;
                durability = 300;
                fireRate = 2;
                cost = 0;
                repairCost = 0;
                break;

            case 8:
                ammo = 0;
                level = 0;
                upgradeLevel = 0;
                damage = 40;
                durability = 200;
                fireRate = 3;
                cost = 0;
                repairCost = 0;
                break;
        }
        computeStats();
    }

    public final void computeStats() {
        switch (type) {
            case 0:
                damage = 15 + 2 * level;
                maxDamage = damage + 2;
                break;

            case 1:
                damage = 5 + 4 * level;
                maxDamage = damage + 4;
                break;

            case 2:
                damage = 10 + 5 * level;
                maxDamage = damage + 5;
                break;

            case 3:
                damage = 30 + 4 * level;
                maxDamage = damage + 4;
                break;

            case 4:
                damage = 20 + 5 * level;
                maxDamage = damage + 5;
                break;

            case 5:
                damage = 25 + 7 * level;
                maxDamage = damage + 7;
                break;

            case 6:
                damage = 45 + 6 * level;
                maxDamage = damage + 6;
                break;

            case 7:
                damage = 35 + 10 * level;
                maxDamage = damage + 10;
                break;

            case 8:
                damage = 40 + 13 * level;
                maxDamage = damage + 13;
                break;
        }
        // Only some weapon types have durability.
        switch (type) {
            case 1:
                durability = 150 + 7 * upgradeLevel;
                maxDurability = durability + 7;
                break;

            case 2:
                durability = 100 + 4 * upgradeLevel;
                maxDurability = durability + 4;
                break;

            case 4:
                durability = 200 + 13 * upgradeLevel;
                maxDurability = durability + 13;
                break;

            case 5:
                durability = 150 + 9 * upgradeLevel;
                maxDurability = durability + 9;
                break;

            case 7:
                durability = 300 + 18 * upgradeLevel;
                maxDurability = durability + 18;
                break;

            case 8:
                durability = 200 + 13 * upgradeLevel;
                maxDurability = durability + 13;
                break;
        }
        cost = 350 + 175 * level;
        repairCost = 250 + 120 * upgradeLevel;
    }
}
