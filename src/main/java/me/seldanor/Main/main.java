/*
 * Plugin entry point. On enable it registers the rs-throw region flag, prepares the main config,
 * and seeds the throw config with a default STONE entry when it is empty. It then registers the
 * listeners and the rs command and starts two repeating tasks. One task applies per-player
 * environment effects every tick. The other rebuilds each player's Air boss bar every 40 ticks
 * from ScoreRegistry and applies confusion, slowness or damage by air level. The bossBars map is
 * shared between that task and onDisable, which detaches players from their bars.
 */
package me.seldanor.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import me.seldanor.comfort.effects.FogEffect;
import me.seldanor.comfort.effects.GrassEffect;
import me.seldanor.comfort.effects.LavaEffect;
import me.seldanor.comfort.effects.RainEffect;
import me.seldanor.listener.damage.BloodListener;
import me.seldanor.listener.damage.explosion.CreeperListener;
import me.seldanor.listener.damage.player.FallListener;
import me.seldanor.listener.damage.player.HandBreakListener;
import me.seldanor.effects.CookFoodListener;
import me.seldanor.effects.FishBoneDropListener;
import me.seldanor.effects.GrassTrampleListener;
import me.seldanor.effects.TorchNightVisionListener;
import me.seldanor.effects.TorchFireListener;
import me.seldanor.listener.environment.AirDarkSkyListener;
import me.seldanor.listener.environment.AirBossMusicListener;
import me.seldanor.listener.environment.BeachListener;
import me.seldanor.listener.environment.HellListener;
import me.seldanor.listener.environment.OceanListener;
import me.seldanor.comfort.score.PlayerScorer;
import me.seldanor.comfort.score.ScoreRegistry;
import me.seldanor.throwing.ThrowConfig;
import me.seldanor.throwing.ThrowListener;
import me.seldanor.util.Messenger;
import me.seldanor.util.RegionFlags;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class main extends JavaPlugin implements Listener{
	
	/**
	 * ANSI escape sequences that color console log lines. RESET is appended after colored text so
	 * later log output returns to the default color.
	 */
	public static final String RESET = "\033[0m";
	public static final String BLACK = "\033[30m";
	public static final String RED_BOLD = "\033[31;1m";
	public static final String GREEN_BOLD = "\033[32;1m";
	public static final String YELLOW = "\033[33m";
	public static final String BLUE_BOLD = "\033[34;1m";
	public static final String MAGENTA = "\033[35m";
	public static final String CYAN = "\033[36m";
	public static final String CYAN_BOLD = "\033[36;1m";
	public static final String WHITE = "\033[37m";
	public static final String BOLD = "\033[1m";
	
	/**
	 * The Air boss bar currently shown to each player. Entries are replaced every 40-tick cycle
	 * and pruned of players who are no longer online.
	 */
	public LinkedHashMap<Player, BossBar> bossBars = new LinkedHashMap<>();

	@EventHandler
    public void onEntityDamage(EntityDamageEvent event){
        // This class registers itself as a listener in onEnable, so drowning damage is cancelled
        // for every entity, not just players.
        if(event.getCause().equals(EntityDamageEvent.DamageCause.DROWNING)){
            event.setCancelled(true);
        }
    }
	
	/**
	 * Names from Air.BlackListWorld whose worlds were found loaded. Names are only added, never
	 * removed, while the plugin runs.
	 */
	List<String> blacklistedWorlds = new ArrayList<String>();
	
	public void onEnable(){
		// Register the rs-throw flag that ThrowListener checks
		new RegionFlags(this);
		// The constructor call above stores the plugin in a static field that registerFlag's error
		// path uses, so that call must come first.
		RegionFlags.registerFlag();
		
		// With copyDefaults set, defaults from the bundled config are written out when saveConfig
		// runs below.
		getConfig().options().copyDefaults(true);
		getServer().getPluginManager().registerEvents(this, this);
		
		// Make ThrowConfig file
		ThrowConfig.initConfig(this);
		FileConfiguration secondConfig = ThrowConfig.getOrInitConfig(this);
		// Seeds only when the throw config has no top-level keys, so an edited file is kept. An
		// empty file gets Item.STONE with Speed 1, Block [STONE, DIRT, GRASS], Dmg 3.0 and Health
		// 5.0.
		if(secondConfig.getKeys(false).size() == 0) {
			List<String> blocks = Arrays.asList(new String[] {"STONE", "DIRT", "GRASS"});
			secondConfig.set("Item.STONE.Speed", 1);
			secondConfig.set("Item.STONE.Block", blocks);
	        secondConfig.set("Item.STONE.Dmg", 3d);
	        secondConfig.set("Item.STONE.Health", 5d);
	        ThrowConfig.saveConfig();
		}
		
        saveConfig();
        
        // Register events in effects
        
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new GrassTrampleListener(this), this);
		pm.registerEvents(new TorchNightVisionListener(this), this);
		pm.registerEvents(new TorchFireListener(this), this);
		pm.registerEvents(new ThrowListener(this), this);
		pm.registerEvents(new CookFoodListener(this), this);
		pm.registerEvents(new FishBoneDropListener(this), this);
		
		// Register Blood
		pm.registerEvents(new BloodListener(this), this);
		
		// Damage listeners
		pm.registerEvents(new CreeperListener(this), this);
		pm.registerEvents(new FallListener(this), this);
		pm.registerEvents(new HandBreakListener(this), this);
		
		// Environmental Listeners
		pm.registerEvents(new HellListener(this), this);
		pm.registerEvents(new AirDarkSkyListener(this), this);
		pm.registerEvents(new BeachListener(this), this);
		pm.registerEvents(new OceanListener(this), this);
		pm.registerEvents(new AirBossMusicListener(this), this);

		pm.registerEvents(new FogEffect(this), this);
		pm.registerEvents(new GrassEffect(this), this);
		pm.registerEvents(new LavaEffect(this), this);
		pm.registerEvents(new RainEffect(this), this);
		
		// Register commands
		getCommand("rs").setExecutor(new RsCommand(this));
		
        // Plugin startup logic
		getServer().getLogger().info(GREEN_BOLD + "Plugin has been enabled!"+RESET);
		getServer().getLogger().info(CYAN_BOLD + "Plugin made by quillstone" + RESET);
        
        // Scheduled with zero delay and zero period, so it repeats every server tick and reapplies
        // each effect to every online player.
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player p : getServer().getOnlinePlayers()){
                	FogEffect.applyFog(p);
                	HellListener.applyHellEffect(p);
                	BeachListener.applyBeachEffect(p);
                	AirDarkSkyListener.applyEffect(p);
                	AirBossMusicListener.applyEffect(p);
                	TorchNightVisionListener.applyNightVision(p);
                	GrassEffect.applyGrass(p);
                	RainEffect.applyRain(p);
                }
            }
        }.runTaskTimer(this, 0L, 0L);
        
        // Update the air boss bar and apply low-air effects
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
            @Override
            public void run(){
            	
            	// Instantiate PlayerScorer
            	new PlayerScorer();

            	// Forget the boss bars and air scores of players who have left
            	bossBars.keySet().retainAll(getServer().getOnlinePlayers());
            	ScoreRegistry.forgetOfflinePlayers();

                for (final Player p : getServer().getOnlinePlayers()){
                	// Reset boss bar
                	if (bossBars.containsKey(p)){
                		// Detaches the player from last cycle's bar before a new one is made
                		// below, so bars do not stack on screen.
                		bossBars.get(p).removePlayer(p);
                	}                	
                	// Registry blacklisted worlds 
                	for(String world : getConfig().getStringList("Air.BlackListWorld")) {
                		// A listed world is added only once Bukkit reports it loaded, so a world
                		// that loads later is picked up on a later cycle.
                		if (Bukkit.getWorld(world) != null && !blacklistedWorlds.contains(world)) {
                			blacklistedWorlds.add(world);
                		}
                	}
                	
                	// Create/Update boss bar
                	if (!blacklistedWorlds.contains(p.getWorld().getName())) {
	            		// Air.Enable is read every cycle, so a /rs reload takes effect without a
	            		// restart.
	            		if (getConfig().getBoolean("Air.Enable") == true) {
	            			double air = ScoreRegistry.getScore(p);
	                		// The int cast truncates the shown value. For example, an air score of
	                		// 47.8 displays as "Air: 47/100".
	                		BossBar bossBar = getServer().createBossBar(Messenger.colorize("&fAir: &a" + (int) air + "/100"), BarColor.BLUE, BarStyle.SEGMENTED_12);
	                		// At a height of Y 180 or above, the bar also asks the client to draw
	                		// fog.
	                		if (p.getLocation().getY() >= 180) {
	                			bossBar.addFlag(BarFlag.CREATE_FOG);
	                		}
	                		// Bar progress runs from 0 to 1, so dividing by 100 maps the score.
	                		// For example, 47.8 becomes 0.478.
	                		bossBar.setProgress(air/100);
	                		bossBar.addPlayer(p);
	                		bossBars.put(p, bossBar);
	                		
		                	// Players with rs.bypass.air still see the bar but receive no
		                	// penalties.
		                	if(!p.hasPermission("rs.bypass.air")) {
			                	// Punishments
			                	if (air < 5) {
			                		// Tiers are tested from the lowest upward, so only one
			                		// applies. Air 12 gives confusion amplifier 2 and 0.5 damage,
			                		// air 22 gives slowness amplifier 2, and 30 or more gives
			                		// nothing. Each effect lasts 200 ticks, longer than the
			                		// 40-tick cycle, so it stays on while air remains low.
			                		p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 5));
			                		p.damage(1d); 
			                	} else if (air < 10) {
			                			p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 3));
			                			p.damage(0.8d); 
			                	} else if (air < 15) {
	                				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
	                				p.damage(0.5d); 
			                	} else if (air < 20) {
		                				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 3));
		                		} else if (air < 25) {
		                				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 2));
		                		} else if (air < 30) {
		                				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1));
		                		}
		                	}
	            		}
                	}
                }
            }
        }, 40L, 40L);
	}
	
	@Override
	public void onDisable() {
		getServer().getLogger().info(RED_BOLD + "Plugin have been disabled!" + RESET);
		
		// Detaches each tracked player from their bar so it does not linger on clients after the
		// plugin stops.
		for (Player p : bossBars.keySet()){
			bossBars.get(p).removePlayer(p);
		}
	}
}
