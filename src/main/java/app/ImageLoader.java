/*
 * Loads each image resource once into static fields that other classes read directly, scaling some
 * of them with resizeImage. The constructor must run before any of those fields are used. An
 * exception stops loading, is printed, and leaves the remaining fields null. Team icons come from
 * files numbered 1 to N, N being the count of Fonts.teamNames, so icon i - 1 pairs with name i -
 * 1.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
	public static Image menuBarTop;
	public static Image menuBarBottom;
	public static Image[] teamIcons;
	public static Image arrowImage;
	public static Image colorImage;
	public static Image lineImage;
	public static Image soccerImage;
	public static Image iconImage;
	public static Image lskRskImage;
	public static Image selectedImage;
	public static Image leftSaveImage;
	public static Image rightSaveImage;
	public static Image kickImage;
	public static Image softKeyImage;

	public ImageLoader() {
		try {
			soccerImage = Image.createImage("/SOCCER.png");
			iconImage = Image.createImage("/icon.png");
			iconImage = resizeImage(iconImage,30,30);
			menuBarTop = Image.createImage("/menubar1.png");
			menuBarBottom = Image.createImage("/menubar.png");
			// Both menu bars are scaled to 5 px less height at their full width.
			menuBarTop = resizeImage(menuBarTop,menuBarTop.getWidth(),menuBarTop.getHeight()-5);
			menuBarBottom = resizeImage(menuBarBottom,menuBarBottom.getWidth(),menuBarBottom.getHeight()-5);
			lskRskImage = Image.createImage("/LSK_RSK.png");
			// A soft key bar twice the image's width and 35 px high.
			softKeyImage = resizeImage(lskRskImage, lskRskImage.getWidth() << 1, 35);
			
			selectedImage = Image.createImage("/selected_Image.png");
			arrowImage = Image.createImage("/GameImages/arrow.png");
			lineImage = Image.createImage("/GameImages/line.png");
			colorImage = Image.createImage("/GameImages/color.png");
			leftSaveImage = Image.createImage("/GameImages/leftSave.png");
			rightSaveImage = Image.createImage("/GameImages/rightSave.png");
			kickImage = Image.createImage("/GameImages/kick-symbol.png");
				
			teamIcons = new Image[Fonts.teamNames.length];

			for(byte i = 1; i <= Fonts.teamNames.length; i++) {
				teamIcons[i - 1] = Image.createImage("/teams50x50/" + i + ".png");
			}
		}catch(IOException ioe) {
			System.out.println("IN Image Loader<<<IOException>>>>>>>>>" + ioe);
		}catch(Exception e) {
			System.out.println("IN Image Loader<<<<<<Exception>>>" + e);
		}
	}
	
	/**
	 * Nearest-neighbour scaling: a null image gives a blank image of the requested size, and a
	 * matching size returns the same image. Each target pixel (x, y) copies the source pixel at (x
	 * * wSrc / width, y * hSrc / height) using integer division, so halving 60 to 30 maps x 7 to
	 * source x 14. Alpha is kept.
	 */
	private static Image resizeImage(Image image, int width, int height)
	{
		// Nearest-neighbour scaling to the requested size
		if(image == null)
			return Image.createImage(width, height);
		int hSrc = image.getHeight();
		int wSrc = image.getWidth();
		if (hSrc == height && wSrc == width)
			return image;
		int [] pixSrc = new int [wSrc * hSrc];
		image.getRGB(pixSrc, 0, image.getWidth(), 0, 0, wSrc, hSrc);
		int [] pixDest = new int [width * height];

		for (int y = 0; y <  height; y++ )
		{
			int posDest = y * width;
			int posSrc = (y * hSrc / height) *  image.getWidth();

			for (int x = 0; x < width; x++ )
			{
				pixDest[ x + posDest ] = pixSrc[ x * wSrc / width + posSrc ];
			}
		}
		Image scaled = Image.createRGBImage(pixDest, width, height, true );
		System.gc();
		return scaled;
	}
}
