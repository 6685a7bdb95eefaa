// Stand-in for WorldEdit: a point, held as the stand-in's Bukkit vector is.
package com.sk89q.worldedit;

public class Vector extends org.bukkit.util.Vector {

	public Vector(double x, double y, double z) {
		super(x, y, z);
	}
}
