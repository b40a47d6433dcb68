package eu.meldarex.wiki.utils;

import eu.meldarex.wsd.utils.MersenneTwister;

import java.util.HashSet;

public class RandomGeneratorGivenRange {

	private int range = 0;
	/**
	 * Every number handed out so far; these are never returned again.
	 */
	private  HashSet<Integer> set = new HashSet< Integer> ();
	private MersenneTwister random = new MersenneTwister(); 

	public RandomGeneratorGivenRange(int range)
	{
		this.range=range;
	}


	public void setLongRange(int n)
	{
		range=n;
	}

	/*
	 * draws until a number not returned before comes up
	 */
	public   int getDifferentIntEveryTimeInGivenRange() 
	{
		// Once every number of the range is handed out, no draw can find a new one.
		if(set.size()>=this.range)
			throw new IllegalStateException("all "+this.range+" numbers of the range are used");

		int j= random.nextInt(this.range);

		// Each call needs more draws as the set fills, since more draws land on earlier numbers.
		while(set.contains(j))
		{
			j=random.nextInt(this.range);
		}
		set.add(j);
		return j;
	}

	public static void main(String args[])
	{
		int range =5;
		RandomGeneratorGivenRange randomGenerator= new RandomGeneratorGivenRange(range);

		while(true)
		{
			System.out.println(randomGenerator.getDifferentIntEveryTimeInGivenRange());

		}

	}



}
