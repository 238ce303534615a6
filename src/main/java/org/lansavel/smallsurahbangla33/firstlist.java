/*
 * Holds the display data for one row of the surah list: the surah number as an int, plus text
 * fields for its Bengali numeral, Bengali name, meaning, revelation place, verse count and Arabic
 * name. Fields are set only by the constructor and read only through getters, so an entry never
 * changes once it is built. The verse count is kept as display text, not as a number.
 */
package org.lansavel.smallsurahbangla33;

public class firstlist {
        private int SurahNo;
        private String SurahNoB, SurahNameBengali, SurahNameEnglishMeaning, RevealedAt, AyahCount, SurahNameArabic;

        public firstlist(int surahno, String surahnob, String surahnameb, String surahnameem, String revealedat, String ayahcount, String surahnamea) {
                this.SurahNo = surahno;
                this.SurahNoB = surahnob;
                this.SurahNameBengali = surahnameb;
                this.SurahNameEnglishMeaning = surahnameem;
                this.RevealedAt = revealedat;
                this.AyahCount = ayahcount;
                this.SurahNameArabic = surahnamea;
        }

        public int getSurahNo() {
                return SurahNo;
        }

        public String getSurahNoB() {
                return SurahNoB;
        }

        public String getSurahNameBengali() {
                return SurahNameBengali;
        }

        public String getSurahNameEnglishMeaning() {
                return SurahNameEnglishMeaning;
        }

        public String getSurahNameArabic() {
                return SurahNameArabic;
        }

        public String getRevealedAt() {
                return RevealedAt;
        }

        public String getAyahCount() {
                return AyahCount;
        }

}
