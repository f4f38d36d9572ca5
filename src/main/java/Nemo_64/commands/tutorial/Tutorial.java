/*
 * Runs tutorials for players. The command checks permissions, joins its arguments into a tutorial
 * id, records the player in main.inATutorialList and schedules every action line of that tutorial.
 * Each line is split on ';': the first field is a delay, later fields are parameters such as
 * SOUND, PARTICLE, TP, RUNCOMMAND or economy changes, and a MESSAGE: field takes the rest as chat
 * text. Each scheduled step first checks that the player's entry is still the same InATutorial
 * object, so stopping or restarting drops pending steps. The last step removes the entry.
 */
package Nemo_64.commands.tutorial;

import Nemo_64.classes.InATutorial;
import Nemo_64.classes.Particle;
import Nemo_64.classes.Sound;
import Nemo_64.commands.tutorial.args.ECONOMYADD;
import Nemo_64.commands.tutorial.args.ECONOMYREMOVE;
import Nemo_64.commands.tutorial.args.ECONOMYSET;
import Nemo_64.commands.tutorial.args.PARTICLE;
import Nemo_64.commands.tutorial.args.RUNCOMMAND;
import Nemo_64.commands.tutorial.args.SOUND;
import Nemo_64.commands.tutorial.args.TP;
import Nemo_64.principal.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tutorial implements CommandExecutor {

	private Main main;

	public Tutorial(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String string, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.olny-players")));
			return false;
		}

		Player player = (Player)sender;

		if(!player.isOp()) {
			if(!player.hasPermission("easyTutorials.comands.tutorial")) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.not-enough-pemissions")));
				return false;
			}
		}

		if(args.length == 0) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.tutorial.sintaxis")));
			return false;
		}

		// While a player is in a tutorial, the only argument accepted is the configured stop word
		// (default "stop", matched ignoring case). Anything else is refused.
		if(main.inATutorialList.containsKey(player.getUniqueId().toString())) {
			if(args[0].equalsIgnoreCase(main.getConfig().getString("arguemnt-to-stop", "stop"))) {
				main.inATutorialList.remove(player.getUniqueId().toString());
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.tutorial.stop-tutorial")));
			}else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.tutorial.already-in-a-tutorial")));
			}
			return false;
		}
		if(main.tutorials.isEmpty()) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.tutorial.no-tutorials")));
			return false;
		}

		String id = "";

		// Joining with single spaces lets ids that contain spaces be typed: "/tutorial my
		// tutorial" looks up "my tutorial" exactly, with case kept.
		for(int i = 0; i < args.length; i++) {
			id = id + args[i];
			if(i != (args.length-1)) {
				id = id + " ";
			}
		}

		if(!main.tutorials.containsKey(id)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.tutorial.no-valid-id")));
			return false;
		}
		
		// A tutorial's own not-enough-permission-message overrides the global one, and its
		// permission defaults to the base tutorial node.
		String messageNoPemission = main.getMessages().getString("commands.not-enough-pemissions");
		if(main.tutorials.get(id).tutorial.contains("not-enough-permission-message", true)) {
			messageNoPemission = main.tutorials.get(id).tutorial.getString("not-enough-permission-message");
		}
		
		String perm = main.tutorials.get(id).tutorial.getString("permission", "easyTutorials.comands.tutorial");

		if(!player.isOp()) {
			if(!player.hasPermission(perm)){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', messageNoPemission));
				return false;
			}
		}

		// The entry must be stored before startTutorial, which reads it back as the identity every
		// scheduled step compares against.
		InATutorial inATutorial = new InATutorial(id, player);
		main.inATutorialList.put(player.getUniqueId().toString(), inATutorial);
		startTutorial(id, player);

		return false;
	}

	public void startTutorial(String tutorialId, Player player) {
		int count = 0;
		final InATutorial inATutorial = main.inATutorialList.get(player.getUniqueId().toString());
		List<String> actions = main.tutorials.get(tutorialId).tutorial.getStringList("actions");

		for (int index = 0; index < actions.size(); index++) {
			// Marks the final line so its step ends the tutorial.
			final boolean last;
			if(index == (actions.size() - 1)) {
				last = true;
			}else {last = false;}
			final String line = actions.get(index);

			// First field is a delay in ticks, added up over all previous actions
			final String[] args = line.split(";");
			// Delays of 20, 0 and 40 run the steps at ticks 20, 20 and 60. A non-numeric delay
			// throws here, after the earlier lines were already scheduled.
			count = count+Integer.parseInt(args[0]);
			Bukkit.getScheduler().runTaskLater(main, new Runnable() {
				@Override
				public void run() {
					// A stopped tutorial, or a newer one started by the same player, makes this
					// step do nothing.
					if(!main.inATutorialList.containsKey(player.getUniqueId().toString()) || main.inATutorialList.get(player.getUniqueId().toString()) != inATutorial) {
						return;
					}
					String messageToSend = "";

					// The field that starts with MESSAGE:, minus its 8-character prefix, plus
					// every later field rejoined with ';', becomes the message. So
					// "20;MESSAGE:a;b" sends "a;b".
					int index = indexOf ("MESSAGE:", args);
					if( index != -1) {
						for(int i = index; i < args.length; i++) {
							if(i == index) {
								if(args[i].length() >= 8) {
									messageToSend = messageToSend + args[i].substring(8, args[i].length());
								}
							}else {
								messageToSend = messageToSend + args[i];
							}
							if(i != (args.length-1)) {
								messageToSend = messageToSend + ";";
							}
						}
					}

					ArrayList<Sound> sounds = new ArrayList<Sound>();
					ArrayList<Particle> particles = new ArrayList<Particle>();

					// Only the fields between the delay and any MESSAGE: field are treated as
					// parameters.
					String argument = "";
					if(index != -1) {
						for(int i = 1; i < index; i++) {
							argument = argument + args[i]+";";
						}
					}else {
						for(int i = 1; i < args.length; i++) {
							argument = argument + args[i]+";";
						}
					}
					if(argument.length() > 0) {
						String[] parameters = argument.split(";");
						for(int i = 0; i < parameters.length; i++) {
							String parameter = getParameter(parameters[i]);
							// The text after ':' or '(' is split on parentheses and commas.
							// "TP(1,2,3)" gives data ["1","2","3"], since the trailing empty piece
							// after ')' is dropped.
							String[] data = getData(parameters[i]).split("\\(|\\)|,");
							switch(parameter) {
							case "SOUND":
								sounds.add(new SOUND(data).start());
								break;
							case "PARTICLE":
								particles.add(new PARTICLE(data).start());
								break;
							case "ECONOMYADD":
								// Economy parameters are skipped when no economy is available.
								if(main.getEconomy() != null) {
									new ECONOMYADD(main, data).start(player);
								}
								break;
							case "ECONOMYREMOVE":
								if(main.getEconomy() != null) {
									new ECONOMYREMOVE(main, data).start(player);
								}
								break;
							case "ECONOMYSET":
								if(main.getEconomy() != null) {
									new ECONOMYSET(main, data).start(player);
								}
								break;
							case "TP":
								player.teleport(new TP(main, data).start(player));
								break;
							case "RUNCOMMAND":
								// RUNCOMMAND splits the whole field on parentheses only, so commas
								// stay in the command: "RUNCOMMAND(say a,b)" gives
								// ["RUNCOMMAND","say a,b"].
								new RUNCOMMAND(parameters[i].split("\\(|\\)")).start(player);
								break;
							}
						}
					}

					// Sounds and particles are collected during parsing and played afterwards at
					// the player's current location, so they follow a TP in the same step.
					for(Sound soundToPlay : sounds) {
						player.playSound(player.getLocation(), soundToPlay.getSound(), soundToPlay.getVolume(), soundToPlay.getPitch());
					}

					for(Particle particleToPlay : particles) {
						player.getLocation().getWorld().spawnParticle(particleToPlay.getParticle(), player.getLocation(), particleToPlay.getAmount());
					}

					if(messageToSend.length() > 0) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', replace(messageToSend, player)));
					}
					// Removing the entry here ends the tutorial, so the stop argument is no longer
					// offered or accepted.
					if(last) {
						main.inATutorialList.remove(player.getUniqueId().toString());
					}
				}
			}, count);
		}
	}

	/**
	 * Replaces %player% with the player's name and %stopArg% with the configured stop word.
	 */
	private String replace(String message, Player player) {
		message = message.replaceAll("%player%", player.getName()).replaceAll("%stopArg%", main.getConfig().getString("arguemnt-to-stop", "stop"));
		return message;
	}
	
	
	/**
	 * Returns the text after the first ':' if the string has one, otherwise after the first '(',
	 * and null when neither appears. A ':' anywhere wins, so "TP(a:b)" yields "b)".
	 */
	private String getData(String arg) {

		if(arg.contains(":")) {
			int i = 0;
			for(char ch : arg.toCharArray()) {
				if(ch == ':') {
					return arg.substring(i+1, arg.length());
				}
				i++;
			}
		}else if(arg.contains("(")) {
			int i = 0;
			for(char ch : arg.toCharArray()) {
				if(ch == '(') {
					return arg.substring(i+1, arg.length());
				}
				i++;
			}
		}else {
			return null;
		}
		return null;
	}

	/**
	 * Mirrors getData: returns the text before the first ':' or else before the first '(', and ""
	 * when neither occurs, which matches no switch case.
	 */
	private String getParameter(String arg) {
		String parameter = "";

		if(arg.contains(":")) {
			int i = 0;
			for(char ch : arg.toCharArray()) {
				if(ch == ':') {
					return arg.substring(0, i);
				}
				i++;
			}
		}else if(arg.contains("(")){
			int i = 0;
			for(char ch : arg.toCharArray()) {
				if(ch == '(') {
					return arg.substring(0, i);
				}
				i++;
			}
		}else {
			return parameter;
		}

		return parameter;
	}

	/**
	 * Returns the index of the first element that starts with the given prefix (case-sensitive),
	 * or -1 when none does.
	 */
	private int indexOf(String string, String[] list) {

		for(int i = 0; i < list.length; i++) {
			if (string.length() > list[i].length()) {
				continue;
			}
			if(string.equals(list[i].substring(0, string.length()))) {
				return i;
			}
		}
		return -1;
	}

}
