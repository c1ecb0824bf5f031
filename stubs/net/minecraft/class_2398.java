// Minecraft stand-in: ParticleTypes.
package net.minecraft;

public enum class_2398 {
	field_11201, field_11211, field_11208, field_11227
}
