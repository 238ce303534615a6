/*
 * Holds one verse's data: its number both as an int and as text, the Arabic, eTranslit, Bengali
 * and English strings, and an int Sajdah value. There are no setters, so every value is fixed once
 * the constructor returns.
 */
package org.lansavel.smallsurahbangla33;

public class secondlist {
        /**
         * AyahNo and AyahNoB are stored separately and never derived from each other, so the
         * caller must pass a matching pair.
         */
        private int AyahNo, Sajdah;
        private String AyahNoB, AyahArabic, eTranslit, AyahBengali, AyahEnglish;


        /**
         * Values are stored exactly as given. sajdah is kept as the marker and returned by
         * getSajdah.
         */
        public secondlist(int ayahnombr, String ayahno, String arayahn, String engtrans, String bayahn, String eayahn, int sajdah) {
                this.AyahNo = ayahnombr;
                this.AyahNoB = ayahno;
                this.AyahArabic = arayahn;
                this.eTranslit = engtrans;
                this.AyahBengali = bayahn;
                this.AyahEnglish = eayahn;
                this.Sajdah = sajdah;
        }

        public int getAyahNo() {
                return AyahNo;
        }

        public String getAyahNoB() {
                return AyahNoB;
        }

        public String getAyahArabic() {
                return AyahArabic;
        }

        public String geteTranslit() {
                return eTranslit;
        }

        public String getAyahBengali() {
                return AyahBengali;
        }

        public String getAyahEnglish() {
                return AyahEnglish;
        }

        public int getSajdah () {
                return Sajdah;
        }

}
