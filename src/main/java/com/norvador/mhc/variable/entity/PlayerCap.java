/*
 * Keeps per-player cooldown timers in two fixed-size arrays, two scroll positions and chart
 * progress, and converts them to and from a CompoundTag. tick counts every positive cooldown down
 * by one per call, so a cooldown of 20 reaches zero after 20 calls and then stays there. Setters
 * store values as given, and cooldown slots and scalars are saved under MHC_ keys.
 */
package com.norvador.mhc.variable.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class PlayerCap implements IPlayerData{

	/**
	 * Eleven slots indexed by skill number; getCoolDown and setCoolDown throw
	 * ArrayIndexOutOfBoundsException for an index outside 0 to 10.
	 */
	private final int[] cooldowns = new int[11];
	
	/**
	 * Ten slots, valid indexes 0 to 9.
	 */
	private final int[] dgkcooldowns = new int[10];
	
	@Override
	public int getCoolDown(int skill) {
		return this.cooldowns[skill];
	}

	@Override
	public void setCoolDown(int skill, int cooldown) {
		this.cooldowns[skill]=cooldown;
	}
	
	@Override
	public int getDGKCoolDown(int skill) {
		return this.dgkcooldowns[skill];
	}

	@Override
	public void setDGKCoolDown(int skill, int cooldown) {
		this.dgkcooldowns[skill]=cooldown;
	}

	/**
	 * Both scroll values start at 1, and the alter methods add signed deltas without clamping.
	 */
	private int dgksc=1;

	@Override
	public int getDGKScroll() {
		return this.dgksc;
	}

	@Override
	public void alterDGKScroll(int value) {
		this.dgksc+=value;
	}

	@Override
	public void setDGKScroll(int value) {
		this.dgksc=value;
	}
	
	private int jtsksc=1;

	@Override
	public int getMainScroll() {
		return this.jtsksc;
	}

	@Override
	public void alterMainScroll(int value) {
		this.jtsksc+=value;
	}

	@Override
	public void setMainScroll(int value) {
		this.jtsksc=value;
	}

	private int chart=0;

	@Override
	public int getChart() {
		return this.chart;
	}

	@Override
	public void setChart(int value) {
		this.chart=value;
	}

	private float chart_exp=0;

	@Override
	public float getChart_Exp() {
		return this.chart_exp;
	}

	@Override
	public void setChart_Exp(float value) {
		this.chart_exp=value;
	}

	private boolean can_chart=true;

	@Override
	public boolean isCanChart() {
		return this.can_chart;
	}

	@Override
	public void setCanChart(boolean value) {
		this.can_chart=value;
	}

	@Override
	public void tick(){
		// Decrements stop at zero, so a negative value set directly is left unchanged rather than
		// counted further down.
		for (int i=0;i < cooldowns.length;i++){
			if(cooldowns[i]>0) cooldowns[i]--;
		}
		for (int i=0;i < dgkcooldowns.length;i++){
			if(dgkcooldowns[i]>0) dgkcooldowns[i]--;
		}
	}
	
	private final LivingEntity livingEntity;
	
	public PlayerCap(LivingEntity entity) {
		this.livingEntity=entity;
	}

	@Override
	public CompoundTag serializeNBT() {
		CompoundTag props = new CompoundTag();
		// Starts at index 1, so only slots 1 to 10 are written, as MHC_Cooldown1 through
		// MHC_Cooldown10.
		for(int i=1;i<cooldowns.length;i++){
			props.m_128405_("MHC_Cooldown"+i, cooldowns[i]);
        }
		// Likewise writes dgk slots 1 to 9 as MHC_DGKCooldown1 through MHC_DGKCooldown9.
		for(int i=1;i<dgkcooldowns.length;i++){
			props.m_128405_("MHC_DGKCooldown"+i, dgkcooldowns[i]);
        }
		props.m_128405_("MHC_DGKSCR", this.getDGKScroll());
		props.m_128405_("MHC_JTSKSCR", this.getMainScroll());
		props.m_128405_("MHC_Chart", this.getChart());
		props.m_128350_("MHC_Chart_Exp", this.getChart_Exp());
		props.m_128379_("MHC_Can_Chart", this.isCanChart());
		return props;
	}

	@Override
	public void deserializeNBT(CompoundTag tag) {
		CompoundTag props = tag;
		// Each slot i is loaded from the key MHC_Cooldown followed by i, starting at index 0.
		for (int i=0;i< cooldowns.length;i++) {
			cooldowns[i]=tag.m_128451_("MHC_Cooldown"+i);
		 }
		for (int i=0;i< dgkcooldowns.length;i++) {
			dgkcooldowns[i]=tag.m_128451_("MHC_DGKCooldown"+i);
		 }
		this.setMainScroll(props.m_128451_("MHC_JTSKSCR"));
		this.setDGKScroll(props.m_128451_("MHC_DGKSCR"));
		this.setChart(props.m_128451_("MHC_Chart"));
		this.setChart_Exp(props.m_128457_("MHC_Chart_Exp"));
		this.setCanChart(props.m_128471_("MHC_Can_Chart"));
	}
}
